/*
 * Opens MainActivity with one stub network, granted permissions and no active network, inflates
 * its options menu into a MenuBuilder, and taps items the way the options panel does, checking
 * what each one starts. startMain waits for the WiFi list before inflating the menu. tap prepares
 * the panel before each selection, so item visibility reflects the fragment in view, then idles
 * the main looper and returns the next started intent. inner unwraps chooser intents to the intent
 * they carry.
 */
package com.me.bui.wifieasy.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.work.WorkManager;

import app.binding.AboutBindingBase;
import app.permissions.Permissions;
import app.upgrade.version.AboutFragment;
import app.upgrade.wifilist.WifiFragment;

import com.me.bui.wifieasy.AppHost;
import com.me.bui.wifieasy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;
import java.util.UUID;

/** MainActivity's options menu, tapped through the menu the activity inflates. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * The web page expected from More when no installed app handles the market scheme.
     */
    private static final String DEV_PAGE = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private MenuBuilder menu;

    @Before
    public void startMain() throws Exception {
        AppHost.startProviders();
        // One network, so the list has a row to show.
        AppHost.setScanResults(Collections.singletonList(new String[] {"HomeNet", "[WPA2-PSK-CCMP][ESS]"}));
        shadowOf(app).grantPermissions(Permissions.REQUIRED_PERMISSIONS);
        // Offline: the upgrade check ends at once and shows no dialog whatever runs on this machine.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu is built only once the list fragment exists, so preparing it sees the list
        // screen.
        AppHost.waitUntil("the list", () -> main.getSupportFragmentManager().findFragmentByTag(WifiFragment.TAG) != null);
        menu = new MenuBuilder(main);
        // The same builder is reused for every tap and re-prepared each time.
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    }

    /** Taps the item as the options panel does; returns what it started, if anything. */
    private Intent tap(int id) {
        // Preparing first matches the real panel and applies visibility rules, such as hiding
        // Refresh while About is shown.
        main.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        // Selection must report the item as handled; an unhandled id fails here.
        assertTrue(main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id)));
        // Idling runs posted work, such as fragment transactions, before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return AppHost.nextStarted(main);
    }

    private static Intent inner(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void eachItemStartsWhatItSays() throws Exception {
        WorkManager work = WorkManager.getInstance(main);
        // The id of the unique scan work before Refresh; a different id afterwards shows that
        // Refresh enqueued new work, while starting no activity.
        UUID scan = work.getWorkInfosForUniqueWork("WORK_TAG_GET_SAVED_WIFI_LIST").get().get(0).getId();
        assertNull(tap(R.id.refresh));
        assertNotEquals(scan, work.getWorkInfosForUniqueWork("WORK_TAG_GET_SAVED_WIFI_LIST").get().get(0).getId());

        // Activity checks are off in this test, so the market intent counts as started even though
        // nothing resolves it.
        assertEquals("market://dev?id=YOUR_DEVELOPER_ID", tap(R.id.more).getDataString());

        Intent share = inner(tap(R.id.share));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.me.bui.wifieasy", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent mail = inner(tap(R.id.feedback));
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Your feedback Version 1.1.6", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("message/rfc822", mail.getType());

        // About twice: one AboutFragment, one back stack entry; version, title, no Refresh.
        tap(R.id.about);
        tap(R.id.about);
        // Two About taps leave one back-stack entry, so the second tap does not stack another
        // About.
        FragmentManager fragments = main.getSupportFragmentManager();
        AboutFragment about = (AboutFragment) fragments.findFragmentByTag(AboutFragment.Companion.getTAG());
        assertEquals(1, fragments.getBackStackEntryCount());
        assertEquals("Version 1.1.6", ((AboutBindingBase) about.getBinding()).versionText.getText().toString());
        assertEquals("About", main.getSupportActionBar().getTitle().toString());
        // Re-preparing applies the About screen's visibility rules to the menu.
        main.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        assertFalse(menu.findItem(R.id.refresh).isVisible());

        // Back pops the About entry; idling lets the pop run before the checks.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag(AboutFragment.Companion.getTAG()));
        assertTrue(fragments.findFragmentByTag(WifiFragment.TAG).isVisible());
    }

    @Test
    public void moreFallsBackToTheWebWhenNoStoreAppHandlesMarket() throws Exception {
        // With activity checks on, startActivity fails unless a registered activity resolves the
        // intent, so the fallback path is really exercised.
        shadowOf(app).checkActivities(true);
        ShadowPackageManager apps = shadowOf(app.getPackageManager());
        // Both the store package and a browser take https VIEW intents, and neither takes the
        // market scheme, so More falls back to the web page.
        ComponentName store = new ComponentName("com.android.vending", "Store");
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        apps.addActivityIfNotPresent(store);
        apps.addIntentFilterForActivity(store, web);
        apps.addActivityIfNotPresent(browser);
        apps.addIntentFilterForActivity(browser, web);

        Intent inStore = tap(R.id.more);
        assertEquals(DEV_PAGE, inStore.getDataString());
        // While the store package can open the page, the web intent is pinned to it.
        assertEquals("com.android.vending", inStore.getPackage());

        // With the store package gone, the intent carries no package, so any browser may open it.
        apps.removeActivity(store);
        Intent anywhere = tap(R.id.more);
        assertEquals(DEV_PAGE, anywhere.getDataString());
        assertNull(anywhere.getPackage());

        // No app takes the feedback mail: only logged, nothing started.
        assertNull(tap(R.id.feedback));
    }
}
