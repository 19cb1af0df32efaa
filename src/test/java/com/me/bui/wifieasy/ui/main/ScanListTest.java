/*
 * Starts MainActivity over stub scan results and checks the list it builds: what reaches the
 * database, the order, type and markers of each row, the permission-denial paths, and search
 * filtering. scan turns SSID and capability pairs into AppHost scan results. start optionally
 * grants permissions before building the activity. rows waits for the WiFi fragment's RecyclerView
 * to show an exact count, then reads each row into a short string. holdDatabase blocks the Room
 * database from a background thread, so a test can see the progress dialog before the scan work
 * completes.
 */
package com.me.bui.wifieasy.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import app.di.AppComponentImpl;
import app.permissions.Permissions;
import app.upgrade.wifilist.WifiFragment;
import app.wifi.model.WiFi;
import app.wifi.model.WiFiType;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.me.bui.wifieasy.App;
import com.me.bui.wifieasy.AppHost;
import com.me.bui.wifieasy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Scan and list, permissions and search, on MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScanListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's component, cast to its implementation so the tests can reach its providers
     * directly.
     */
    private final AppComponentImpl component = (AppComponentImpl) ((App) app).appComponent();
    /**
     * A cached pool, so one thread can sit inside a held transaction while other database tasks
     * still run.
     */
    private final ExecutorService io = Executors.newCachedThreadPool();

    @Before
    public void setUp() throws Exception {
        AppHost.startProviders();
    }

    private static void scan(String... ssidThenCaps) {
        List<String[]> networks = new ArrayList<>();
        // Arguments are read in pairs: ("HomeNet", "[WPA2-PSK-CCMP][ESS]") gives one network. No
        // arguments give an empty scan, and an odd count throws at i + 1.
        for (int i = 0; i < ssidThenCaps.length; i += 2) {
            networks.add(new String[]{ssidThenCaps[i], ssidThenCaps[i + 1]});
        }
        AppHost.setScanResults(networks);
    }

    private MainActivity start(boolean granted, String... ssidThenCaps) {
        scan(ssidThenCaps);
        // Without the grant, the activity requests permissions instead of scanning.
        if (granted) {
            shadowOf(app).grantPermissions(Permissions.REQUIRED_PERMISSIONS);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The shown rows as "ssid/type icon [hidden] [key]" (markers when visible), once there are {@code count}. */
    private static List<String> rows(MainActivity main, int count) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        AppHost.waitUntil(count + " rows", () -> {
            WifiFragment f = (WifiFragment) main.getSupportFragmentManager().findFragmentByTag(WifiFragment.TAG);
            if (f == null || f.getView() == null) {
                return false;
            }
            list[0] = f.getBinding().recyclerView;
            // OR-ing the mode into the size builds the same spec as makeMeasureSpec(1080,
            // EXACTLY), since the mode sits in the top two bits and the size in the rest.
            list[0].measure(1080 | View.MeasureSpec.EXACTLY, 1920 | View.MeasureSpec.EXACTLY);
            list[0].layout(0, 0, 1080, 1920);
            // Both counts must match: the adapter may hold rows that are not yet laid out as
            // children, and only laid-out children can be read below.
            return list[0].getAdapter().getItemCount() == count && list[0].getChildCount() == count;
        });
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = list[0].getChildAt(i);
            // The icon is identified by the drawable resource it was made from; any other drawable
            // adds no word.
            int icon = shadowOf(((ImageView) row.findViewById(R.id.imgSpinner)).getDrawable()).getCreatedFromResId();
            // Example: a WPA row with both markers reads "Attic/WPA/WPA2 lock hidden key".
            out.add(((TextView) row.findViewById(R.id.tvName)).getText() + "/" + ((TextView) row.findViewById(R.id.tvType)).getText()
                    + (icon == R.drawable.ic_lock ? " lock" : icon == R.drawable.ic_lock_open ? " open" : "")
                    + (row.findViewById(R.id.imgOpened).getVisibility() == View.VISIBLE ? " hidden" : "")
                    + (row.findViewById(R.id.imgSelected).getVisibility() == View.VISIBLE ? " key" : ""));
        }
        return out;
    }

    /** Holds WiFi.db in a write transaction until the returned latch opens: no scan work ends before. */
    private CountDownLatch holdDatabase() throws InterruptedException {
        RoomDatabase db = component.appDatabaseProvider.get();
        // held tells the caller that the transaction has begun; release lets it end.
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        io.submit(() -> {
            db.beginTransaction();
            held.countDown();
            release.await();
            db.endTransaction();
            return null;
        });
        // Returning only after the transaction has begun keeps the scan from finishing before the
        // hold is in place.
        held.await();
        return release;
    }

    @Test
    public void scanFillsTheDatabaseAndTheList() throws Exception {
        // A stored network is written through the repository on an io thread before the scan;
        // get() waits for the insert to finish.
        io.submit(() -> component.upgradeRepositoryProvider.get().insertAll(Arrays.asList(new WiFi(0, "Attic", "secret123", WiFiType.WPA, true)))).get();
        CountDownLatch release = holdDatabase();
        // The SSID of a single space is blank and is expected to be dropped from the list.
        MainActivity main = start(true, "HomeNet", "[WPA2-PSK-CCMP][ESS]", "CoffeeShop", "[ESS]", "OldRouter", "[WEP][ESS]", " ", "[ESS]");
        AppHost.waitUntil("the progress dialog", () -> main.getProgressDialog().isShowing());
        // While the database is held, no list fragment has been added yet: the list comes only
        // after the work ends.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(WifiFragment.TAG));
        release.countDown();

        // Sorted by SSID, type and icon from the capabilities, the blank SSID dropped; the stored
        // network with its key, hidden, shows both markers.
        assertEquals(Arrays.asList("Attic/WPA/WPA2 lock hidden key", "CoffeeShop/OPEN open", "HomeNet/WPA/WPA2 lock", "OldRouter/WEP lock"),
                rows(main, 4));
        AppHost.waitUntil("the dialog to go", () -> !main.getProgressDialog().isShowing());
    }

    @Test
    public void onlyNewSsidsAreInsertedAndTheListIsAddedOnce() throws Exception {
        MainActivity main = start(true);
        rows(main, 0); // the list comes once the work has finished: the empty scan wrote nothing
        scan("HomeNet", "[WPA2-PSK-CCMP][ESS]", "CoffeeShop", "[ESS]");
        // Refresh in the menu runs the scan again over the new results.
        shadowOf(main).clickMenuItem(R.id.refresh);
        rows(main, 2);

        // Overlapping scan: a stored SSID keeps its row though its capabilities changed; WPA wins over WEP.
        scan("CoffeeShop", "[WEP][ESS]", "Library", "[WEP][WPA-PSK-TKIP]", "Attic", "[IBSS]");
        CountDownLatch release = holdDatabase();
        shadowOf(main).clickMenuItem(R.id.refresh);
        AppHost.waitUntil("the progress dialog", () -> main.getProgressDialog().isShowing());
        release.countDown();
        AppHost.waitUntil("the dialog to go", () -> !main.getProgressDialog().isShowing());
        assertEquals(Arrays.asList("Attic/OPEN open", "CoffeeShop/OPEN open", "HomeNet/WPA/WPA2 lock", "Library/WPA/WPA2 lock"), rows(main, 4));
        // Two refreshes still leave one fragment, so the list fragment is added only once.
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void deniedForGoodLeadsToSettingsAndBackToTheScan() throws Exception {
        MainActivity main = start(false, "HomeNet", "[WPA2-PSK-CCMP][ESS]");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();

        // Denied while a rationale may show: the snackbar's OK asks again.
        int[] denied = new int[Permissions.REQUIRED_PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        rationale(true);
        // Request code 100 matches the code the activity asked with, checked below.
        main.onRequestPermissionsResult(100, Permissions.REQUIRED_PERMISSIONS, denied);
        snackbarAction(main, main.getString(R.string.message_require_storage_permission, "READ EXTERNAL STORAGE"), R.string.ok).performClick();
        // A new request object after OK proves a second request was made, with the same code 100.
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
        assertEquals(Arrays.asList(100, 100), Arrays.asList(asked.requestCode, shadowOf(main).getLastRequestedPermission().requestCode));

        // Denied for good: the Settings action opens this app's details page for result 99.
        rationale(false);
        main.onRequestPermissionsResult(100, Permissions.REQUIRED_PERMISSIONS, denied);
        snackbarAction(main, main.getString(R.string.message_no_storage_permission), R.string.settings).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        // The details page opens for result 99 with a package data URI naming this app.
        assertEquals(99, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.me.bui.wifieasy", settings.intent.getDataString());

        // Allowed there; back in the app, the scan runs.
        shadowOf(app).grantPermissions(Permissions.REQUIRED_PERMISSIONS);
        // Even a cancelled result makes the activity check again; with the permissions now
        // granted, the scan runs and one row appears.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("HomeNet/WPA/WPA2 lock"), rows(main, 1));
    }

    private void rationale(boolean show) {
        for (String p : Permissions.REQUIRED_PERMISSIONS) {
            // The rationale flag is set for each required permission, so every one answers the
            // same way.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, show);
        }
    }

    /** The action of the snackbar showing {@code message}, checked to read {@code label}. */
    private static TextView snackbarAction(MainActivity main, String message, int label) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        AppHost.waitUntil("a snackbar: " + message, () -> {
            // findViewsWithText appends to the list on every poll, so it may hold duplicates; only
            // the first match is used.
            main.getWindow().getDecorView().findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // The message view's parent is the snackbar's content layout, which holds the action
        // button.
        TextView action = ((SnackbarContentLayout) found.get(0).getParent()).getActionView();
        assertEquals(main.getString(label), action.getText().toString());
        return action;
    }

    @Test
    public void typingInTheSearchViewFiltersTheList() throws Exception {
        MainActivity main = start(true, "HomeNet", "[WPA2-PSK-CCMP][ESS]", "CoffeeShop", "[ESS]", "myhome_5G", "[WPA2-PSK-CCMP]");
        rows(main, 3);
        WifiFragment list = (WifiFragment) main.getSupportFragmentManager().findFragmentByTag(WifiFragment.TAG);
        // "HOME" keeps HomeNet and myhome_5G regardless of case and drops CoffeeShop; passing
        // false changes the text without submitting it.
        list.getBinding().searchView.setQuery("HOME", false);
        assertEquals(Arrays.asList("HomeNet/WPA/WPA2 lock", "myhome_5G/WPA/WPA2 lock"), rows(main, 2));
        // Clearing the query restores all three rows.
        list.getBinding().searchView.setQuery("", false);
        rows(main, 3);
    }
}
