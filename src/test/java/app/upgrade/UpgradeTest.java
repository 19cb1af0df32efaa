/*
 * Robolectric tests that point the app's upgrade check at a MockWebServer through a system
 * property, which the app component reads when MainActivity starts, and restore that property
 * afterwards. Each start sends one request, so every response is queued before its start. The
 * tests cover three outcomes. A newer version of the app's package opens one upgrade dialog whose
 * buttons work. Same versions, other packages and bad responses give no offer, and being offline
 * yields Idle without a request.
 */
package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import app.binding.ButtonBindingBase;
import app.model.state.ViewState;
import app.upgrade.settings.UpgradeDialogFragment;

import com.me.bui.wifieasy.AppHost;
import com.me.bui.wifieasy.ui.main.MainActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The upgrade check MainActivity runs on start, against MockWebServer as the upgrade server. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the property's previous value, which setProperty returns, or null if it was unset.
     */
    private String baseUrl;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        AppHost.startProviders();
        // start picks a free local port, and url("/") gives the server's root address.
        server.start();
        // Read where the app's component builds Retrofit, on MainActivity's start.
        baseUrl = System.setProperty("upgrade.base.url", server.url("/").toString());
    }

    @After
    public void restore() throws Exception {
        // Restoring the property leaves later tests in the same JVM with the original setting.
        if (baseUrl == null) {
            System.clearProperty("upgrade.base.url");
        } else {
            System.setProperty("upgrade.base.url", baseUrl);
        }
        server.shutdown();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MockResponse versions(String packageName, String version) {
        // The body is a one-element JSON array, for example
        // [{"packagename":"com.example.wifieasy","version":"117"}].
        return new MockResponse().setBody("[{\"packagename\":\"" + packageName + "\",\"version\":\"" + version + "\"}]");
    }

    /** Starts MainActivity and waits for the check's outcome. */
    private static UpgradeViewModel check() throws Exception {
        UpgradeViewModel model = start().getViewModel();
        // Either field being set means the check has finished: upgradeResult is set from a fetched
        // list and viewState from a Left.
        AppHost.waitUntil("the upgrade check", () -> model.upgradeResult.getValue() != null || model.viewState.getValue() != null);
        return model;
    }

    @Test
    public void newerVersionShowsTheUpgradeDialogOnce() throws Exception {
        // The check treats 117 as newer and 116 as not, so the running version lies between the
        // two.
        server.enqueue(versions("com.example.wifieasy", "117"));
        MainActivity main = start();
        FragmentManager fragments = main.getSupportFragmentManager();
        AppHost.waitUntil("the upgrade dialog", () -> fragments.findFragmentByTag(UpgradeDialogFragment.TAG) != null);
        // takeRequest returns the first recorded request; its path sits under the base URL.
        assertEquals("/upgrade/master/versions.json", server.takeRequest().getPath());
        UpgradeDialogFragment dialog = (UpgradeDialogFragment) fragments.findFragmentByTag(UpgradeDialogFragment.TAG);
        assertTrue(dialog.getDialog().isShowing());

        // The result delivered again (as after a recreation) keeps the one dialog.
        main.getViewModel().upgradeResult.setValue(true);
        // Idling delivers the observer call before the fragment is looked up again.
        shadowOf(Looper.getMainLooper()).idle();
        // Seeing the same instance proves that no second dialog replaced the first.
        assertSame(dialog, fragments.findFragmentByTag(UpgradeDialogFragment.TAG));

        ButtonBindingBase buttons = dialog.getBinding();
        buttons.positiveButton.performClick();
        // The positive button opens the store details link for the app's own id.
        assertEquals("market://details?id=com.me.bui.wifieasy", AppHost.nextStarted(main).getDataString());
        buttons.negativeButton.performClick();
        // The dismissal is processed on the looper, so the looper is idled before the fragment is
        // expected to be gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag(UpgradeDialogFragment.TAG));
    }

    @Test
    public void onlyANewerVersionOfThePackageOffersTheUpgrade() throws Exception {
        server.enqueue(versions("com.example.wifieasy", "116"));
        // The same version as the running one offers no upgrade.
        assertEquals(false, check().upgradeResult.getValue());
        server.enqueue(versions("com.example.other", "999"));
        // Another package offers no upgrade, even with a much higher version.
        assertEquals(false, check().upgradeResult.getValue());

        // An HTTP 500 fails isSuccessful, which maps to Ready.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertSame(ViewState.Ready.INSTANCE, check().viewState.getValue());
        // A body that is not JSON fails while the response is read, and the catch maps that to
        // Ready too.
        server.enqueue(new MockResponse().setBody("not json"));
        assertSame(ViewState.Ready.INSTANCE, check().viewState.getValue());

        Context app = RuntimeEnvironment.getApplication();
        // With no active network, isConnected is null, which gives Idle without sending a request.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertSame(ViewState.Idle.INSTANCE, check().viewState.getValue());
        // Four requests were sent: two version lists, the 500 and the bad body; the offline check
        // sent none.
        assertEquals(4, server.getRequestCount());
    }
}
