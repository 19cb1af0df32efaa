/*
 * Robolectric tests of WiFi.db, reached through the repository and list view model that App's
 * component builds. Queries run through off() because the test thread is the main thread. The
 * first test inserts rows, reads them back, and follows the live list through an update by id. The
 * second writes a version-1 file by hand and expects its rows to come back after the database
 * opens it.
 */
package app.wifi.dao;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import app.di.AppComponentImpl;
import app.upgrade.wifilist.WifiListViewModel;
import app.wifi.model.WiFi;
import app.wifi.model.WiFiType;

import com.me.bui.wifieasy.App;
import com.me.bui.wifieasy.AppHost;
import com.zennora.easy.app.data.repository.UpgradeRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** WiFi.db through the repository and view model that App's component builds. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Robolectric builds the manifest's App, so the cast holds and onCreate has already built the
     * component.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    /** Room refuses queries on the main thread, which is the test's thread. */
    private static <T> T off(Callable<T> work) throws Exception {
        // get() blocks the test thread until the work ends and rethrows any failure, wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void roundTripAndLiveListThroughTheAppsRepository() throws Exception {
        AppComponentImpl component = (AppComponentImpl) app.appComponent();
        UpgradeRepository repository = component.upgradeRepositoryProvider.get();
        // The list view model comes from the feature component's factory, which is reached by
        // casting to the implementation classes.
        LiveData<List<WiFi>> live = ((AppComponentImpl.FeatureComponentImpl) component.createFeatureComponent())
                .viewModelFactoryProvider.get().create(WifiListViewModel.class).wifiList;
        // The LiveData runs its query only while it has an active observer, so without this its
        // value would stay null.
        live.observeForever(list -> { });

        // Inserting with id 0 lets the database assign ids, so Zeta gets 1 and Alpha gets 2.
        off(() -> { repository.insertAll(Arrays.asList(new WiFi(0, "Zeta", "", WiFiType.OPEN, false),
                new WiFi(0, "Alpha", "12345", WiFiType.WEP, true))); return null; });
        WiFi zeta = new WiFi(1, "Zeta", "", WiFiType.OPEN, false), alpha = new WiFi(2, "Alpha", "12345", WiFiType.WEP, true);
        // getAll's result here follows id order, while the live list below is sorted by SSID,
        // putting Alpha before Zeta.
        assertEquals(Arrays.asList(zeta, alpha), off(repository::getAll));
        AppHost.waitUntil("the live list", () -> live.getValue() != null && live.getValue().size() == 2);
        assertEquals(Arrays.asList(alpha, zeta), live.getValue());

        // insert() updates the row with the same id; the live list follows each write.
        WiFi zetaWpa = new WiFi(1, "Zeta", "secret123", WiFiType.WPA, false), mid = new WiFi(3, "Mid", "", WiFiType.OPEN, false);
        // Inserting with id 1 replaces Zeta's row with the new key and type, and Mid, inserted
        // with id 0, gets id 3.
        off(() -> { repository.insert(zetaWpa); repository.insertAll(Arrays.asList(new WiFi(0, "Mid", "", WiFiType.OPEN, false))); return null; });
        AppHost.waitUntil("the live list to update", () -> live.getValue().size() == 3);
        // Sorted by SSID, the list reads Alpha, Mid, Zeta.
        assertEquals(Arrays.asList(alpha, mid, zetaWpa), live.getValue());
    }

    @Test
    public void versionOneFileIsMigratedKeepingItsRows() throws Exception {
        // The old file is written before the repository is fetched, so the database opens an
        // existing version-1 file.
        File file = app.getDatabasePath("WiFi.db");
        file.getParentFile().mkdirs();
        try (SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            v1.execSQL("CREATE TABLE WiFi (id INTEGER PRIMARY KEY, ssid TEXT, key TEXT, type TEXT, isHidden INTEGER)");
            // The rows come back with ids 1 and 2 in place of 7 and 9, with 'WPA/WPA2' read as
            // WiFiType.WPA and isHidden 1 read as true.
            v1.execSQL("INSERT INTO WiFi VALUES (7, 'Home', 'secret123', 'WPA/WPA2', 0), (9, 'Cafe', '', 'OPEN', 1)");
            // setVersion stores user_version 1, the schema version the database reads when the
            // file is opened.
            v1.setVersion(1);
        }
        UpgradeRepository repository = ((AppComponentImpl) app.appComponent()).upgradeRepositoryProvider.get();
        assertEquals(Arrays.asList(new WiFi(1, "Home", "secret123", WiFiType.WPA, false), new WiFi(2, "Cafe", "", WiFiType.OPEN, true)),
                off(repository::getAll));
    }
}
