/*
 * Launches the app from its launcher entry and walks splash, welcome and main over stub scan
 * results read from a text file, printing each screen's visible texts and saving a PNG of it.
 * start hands the networks to AppHost and grants the required permissions before anything
 * launches, then opens each screen from the intent the previous one started. show lays the decor
 * view out at 1080x1920, printTexts walks that tree, and the bitmap is drawn from the same layout.
 * The NATIVE graphics mode lets the canvas draw real pixels.
 */
package com.me.bui.wifieasy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OnboardingBindingBase;
import app.permissions.Permissions;
import app.upgrade.wifilist.WifiFragment;

import com.me.bui.wifieasy.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The start example (not a test): starts the app from its launcher activity as a device would,
 * walks it as a user does and prints each screen's visible texts, writing a PNG of each to
 * target/screens/. Run: mvn -q test -Dtest=StartApp -Dnetworks=stubs/networks.txt
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startProviders();
        List<String[]> networks = new ArrayList<>();
        // The path comes from the networks system property and falls back to stubs/networks.txt;
        // blank lines and lines starting with # are skipped.
        for (String line : Files.readAllLines(new File(System.getProperty("networks", "stubs/networks.txt")).toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                // Splitting with a limit of 2 takes the first token as the SSID and keeps the rest
                // as the capabilities: "HomeNet [WPA2-PSK-CCMP][ESS]" gives {"HomeNet",
                // "[WPA2-PSK-CCMP][ESS]"}. An SSID with spaces cannot be written this way, and a
                // line with one token gives a one-element array.
                networks.add(line.trim().split("\\s+", 2));
            }
        }
        // The results are set before launch so the app's first scan sees them.
        AppHost.setScanResults(networks);
        // The user grants what the app asks for.
        shadowOf(app).grantPermissions(Permissions.REQUIRED_PERMISSIONS);

        Activity splash = AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("splash", splash);
        Intent[] next = new Intent[1];
        // This waits only for the started intent, not for the splash to finish.
        AppHost.waitUntil("the splash to open the next screen", () -> (next[0] = AppHost.nextStarted(splash)) != null);

        Activity welcome = AppHost.launch(next[0]);
        show("welcome", welcome);
        // Tap Skip, as a user would.
        ((OnboardingBindingBase) ((WelcomeActivity) welcome).getViewDataBinding()).skipButton.performClick();

        // Skip started MainActivity, and that intent is launched here.
        FragmentActivity main = AppHost.launch(AppHost.nextStarted(welcome));
        // The list fragment has to exist with a view before its RecyclerView can be measured and
        // counted.
        AppHost.waitUntil("the list of networks", () -> {
            WifiFragment list = (WifiFragment) main.getSupportFragmentManager().findFragmentByTag(WifiFragment.TAG);
            if (list == null || list.getView() == null) {
                return false;
            }
            RecyclerView rows = list.getBinding().recyclerView;
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            // The check is at least, not exactly, one row per stub network.
            return rows.getAdapter() != null && rows.getAdapter().getItemCount() >= networks.size();
        });
        show("main", main);
    }

    /** Prints the screen's visible texts and writes its picture to target/screens/NAME.png. */
    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080x1920 layout gives every view bounds, so drawing and the text walk see the
        // screen as laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ", title: " + activity.getTitle() + ")");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists; the result is not needed.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone skips its whole subtree, so only texts a user could see
        // are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as buttons print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
