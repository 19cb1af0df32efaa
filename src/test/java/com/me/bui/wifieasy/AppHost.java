/*
 * Static helpers for Robolectric tests. startProviders clears the startup and WorkManager statics
 * left by an earlier test, then creates the startup provider the manifest declares. waitUntil
 * alternates idling the main looper with short sleeps until a condition holds or ten seconds pass.
 * setScanResults feeds the shadow WifiManager, nextStarted pops the next started activity's
 * intent, and launch builds an activity from an explicit intent.
 */
package com.me.bui.wifieasy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part that Android does and Robolectric does not: the content providers the manifest
 * declares, time passing with the main looper idled, the WiFi radio's scan, and following the
 * activities the app starts. Shared by the tests and the start example.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Creates the manifest's startup provider, which initialises WorkManager as on a device. */
    public static void startProviders() throws Exception {
        // The static AppInitializer and WorkManager of an earlier run in this JVM are dropped first.
        Method setDelegate = AppInitializer.class.getDeclaredMethod("setDelegate", AppInitializer.class);
        // setDelegate is not public, so reflection opens it, and passing null clears the static
        // instance.
        setDelegate.setAccessible(true);
        setDelegate.invoke(null, (Object) null);
        WorkManagerImpl.setDelegate(null);
        Field defaultInstance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        defaultInstance.setAccessible(true);
        // The default instance is a private static field, reset separately from the delegate
        // above.
        defaultInstance.set(null, null);
        // The authority must be the manifest's startup provider authority so that the declared
        // initializers run.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.me.bui.wifieasy.androidx-startup");
    }

    /** Lets time pass, idling the main looper, until the condition holds (10 s at most). */
    public static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs everything already queued on the main looper, so main-thread callbacks
            // have run before the condition is judged.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that comes true at the
            // last moment still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The sleep gives background threads, such as database and worker threads, time to
            // post their results.
            Thread.sleep(20);
        }
    }

    /** The WiFi radio sees these networks: each entry is {SSID, capabilities}. */
    public static void setScanResults(List<String[]> networks) {
        List<ScanResult> results = new ArrayList<>();
        for (String[] network : networks) {
            ScanResult result = new ScanResult();
            result.SSID = network[0];
            // BSSIDs are built from the index, so the first entry ends in :00 and the second in
            // :01; they stay distinct for the first ten entries.
            result.BSSID = "02:00:00:00:00:0" + results.size();
            result.capabilities = network[1];
            results.add(result);
        }
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
    }

    /** The intent of the next activity that {@code from} started, or null. */
    public static Intent nextStarted(Activity from) {
        // Each call removes the intent it returns, so repeated calls walk through the started
        // activities in order.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity that {@code intent} names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent's component, so the intent must name its activity
        // explicitly.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
