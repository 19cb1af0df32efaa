/*
 * Robolectric tests that drive MainActivity against two scanned networks: HomeNet, which is
 * secured, and CoffeeShop, which is open. Helpers wait for the list fragment to lay out both rows,
 * find a row by its SSID, and open the share dialog. Clicking an open row starts ShareActivity at
 * once, while a secured row with no stored key opens the dialog first. The QR workers run through
 * the app's WorkManager, and their PNGs are decoded with ZXing so the tests check the encoded
 * text.
 */
package app.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.binding.QrBaseBinding;
import app.binding.SettingsBindingBase;
import app.di.AppComponentImpl;
import app.permissions.Permissions;
import app.ui.save.image.QrCodeFragment;
import app.ui.share.dialog.WifiShareDialogFragment;
import app.upgrade.wifilist.WifiFragment;
import app.wifi.model.WiFi;
import app.wifi.model.WiFiType;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.me.bui.wifieasy.App;
import com.me.bui.wifieasy.AppHost;
import com.me.bui.wifieasy.R;
import com.me.bui.wifieasy.ui.main.MainActivity;
import com.me.bui.wifieasy.ui.share.ShareActivity;
import com.me.bui.wifieasy.ui.share.qrcode.workers.CleanUpWorker;
import com.me.bui.wifieasy.ui.share.qrcode.workers.QRCodeWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Row clicks, the share dialog, the QR code screen, and the QR rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /**
     * Robolectric builds the manifest's App here, which is why storedKey can cast it to App.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before any activity, so WorkManager exists by the time the fragments enqueue work,
        // and the previous test's statics are cleared.
        AppHost.startProviders();
        // Granting every required permission keeps a permission prompt from getting in front of
        // the list.
        shadowOf(app).grantPermissions(Permissions.REQUIRED_PERMISSIONS);
        // HomeNet advertises WPA2-PSK and CoffeeShop only ESS, which gives one secured row and one
        // open row.
        AppHost.setScanResults(Arrays.asList(
                new String[]{"HomeNet", "[WPA2-PSK-CCMP][ESS]"}, new String[]{"CoffeeShop", "[ESS]"}));
    }

    /** MainActivity once its list shows both networks. */
    private WifiFragment listOf(MainActivity main) throws Exception {
        // A one-element array lets the lambda hand the found fragment out, because a lambda can
        // only capture effectively final locals.
        WifiFragment[] list = new WifiFragment[1];
        AppHost.waitUntil("the list", () -> {
            list[0] = (WifiFragment) main.getSupportFragmentManager().findFragmentByTag(WifiFragment.TAG);
            // The fragment can exist before its view does, and its binding cannot be read until
            // the view exists.
            if (list[0] == null || list[0].getView() == null) {
                return false;
            }
            RecyclerView rows = list[0].getBinding().recyclerView;
            // Measuring and laying out the RecyclerView on an area 1080 wide and at most 1920 tall
            // makes it bind its rows, so the child count reflects the adapter.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() == 2;
        });
        return list[0];
    }

    /** The row that shows this SSID. */
    private static View row(WifiFragment list, String ssid) {
        RecyclerView rows = list.getBinding().recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // The first row that holds a view rendering the SSID is returned.
            rows.getChildAt(i).findViewsWithText(found, ssid, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + ssid);
    }

    private static WiFi sharedWifi(Intent intent) {
        // The intent must target ShareActivity, and the network travels in it as the serializable
        // BUNDLE_WIFI extra.
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        return (WiFi) intent.getSerializableExtra("BUNDLE_WIFI");
    }

    @Test
    public void rowClickSharesOrAsksForTheKey() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WifiFragment list = listOf(main);

        // CoffeeShop is open, so its click starts ShareActivity straight away, carrying that
        // network.
        row(list, "CoffeeShop").performClick();
        assertEquals("CoffeeShop", sharedWifi(AppHost.nextStarted(main)).ssid);

        // HomeNet is secured and has no stored key, so its click opens the dialog instead.
        row(list, "HomeNet").performClick();
        AppHost.waitUntil("the share dialog", () -> main.getSupportFragmentManager()
                .findFragmentByTag(WifiShareDialogFragment.TAG) instanceof WifiShareDialogFragment);
        // nextStarted consumes each intent it returns; CoffeeShop's intent is already taken, so
        // null here proves HomeNet started nothing.
        assertNull(AppHost.nextStarted(main));
    }

    /** Clicks the row and returns the share dialog's form, which must open in place of ShareActivity. */
    private SettingsBindingBase openDialog(MainActivity main, WifiFragment list) throws Exception {
        FragmentManager fm = main.getSupportFragmentManager();
        // Waiting until any earlier dialog is gone keeps the lookup after the click from finding
        // the old one.
        AppHost.waitUntil("no dialog", () -> fm.findFragmentByTag(WifiShareDialogFragment.TAG) == null);
        row(list, "HomeNet").performClick();
        AppHost.waitUntil("the share dialog", () -> fm.findFragmentByTag(WifiShareDialogFragment.TAG) != null);
        assertNull(AppHost.nextStarted(main));
        return ((WifiShareDialogFragment) fm.findFragmentByTag(WifiShareDialogFragment.TAG)).getBinding();
    }

    @Test
    public void dialogRefusesAShortKeyThenStoresAndShares() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WifiFragment list = listOf(main);
        FragmentManager fm = main.getSupportFragmentManager();
        SettingsBindingBase form = openDialog(main, list);
        assertEquals("HomeNet", form.nameInput.getText().toString());
        assertTrue(form.passwordInput.isEnabled());
        // A selection reported before the spinner has laid out its item view comes with no view.
        form.spinner.getOnItemSelectedListener().onItemSelected(form.spinner, null, form.spinner.getSelectedItemPosition(), 0);

        // "short" has five characters, below the WPA minimum of eight that WiFiTest pins, so
        // saving is refused with the length error, the dialog stays and nothing starts.
        form.passwordInput.setText("short");
        form.saveButton.performClick();
        assertEquals(app.getString(R.string.error_wpa_password_length), form.passwordLayout.getError().toString());
        assertTrue(fm.findFragmentByTag(WifiShareDialogFragment.TAG).isAdded());
        assertNull(AppHost.nextStarted(main));
        ((WifiShareDialogFragment) fm.findFragmentByTag(WifiShareDialogFragment.TAG)).getDialog().onBackPressed();
        // Backing out after a refused save stores nothing, so storedKey gives its empty default.
        form = openDialog(main, list);
        assertEquals("", storedKey("HomeNet"));

        // Text typed and then abandoned with back is not kept: the reopened form starts empty.
        form.passwordInput.setText("pa");
        ((WifiShareDialogFragment) fm.findFragmentByTag(WifiShareDialogFragment.TAG)).getDialog().onBackPressed();
        form = openDialog(main, list);
        assertEquals("", form.passwordInput.getText().toString());

        // "goodpass1" has nine characters, inside the WPA range of 8 to 63.
        form.passwordInput.setText("goodpass1");
        form.saveButton.performClick();
        // A valid save starts ShareActivity with the typed key, then dismisses the dialog and
        // stores the key; those last two finish asynchronously, so they are polled.
        WiFi shared = sharedWifi(AppHost.nextStarted(main));
        assertEquals("goodpass1", shared.key);
        AppHost.waitUntil("the dialog to go", () -> fm.findFragmentByTag(WifiShareDialogFragment.TAG) == null);
        AppHost.waitUntil("the key stored", () -> storedKey("HomeNet").equals("goodpass1"));
    }

    private String storedKey(String ssid) {
        AppComponentImpl component = (AppComponentImpl) ((App) app).appComponent();
        try {
            // The DAO query runs on a common-pool thread because Room refuses queries on the main
            // thread, and get() blocks until it returns.
            for (WiFi wifi : CompletableFuture.supplyAsync(() -> component.wifiDaoProvider.get().getAll()).get()) {
                if (wifi.ssid.equals(ssid)) {
                    return wifi.key;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Gives "" both when no row has the SSID and when the stored key is empty.
        return "";
    }

    @Test
    public void shareScreenShowsTitleThenQrImage() throws Exception {
        // An open network needs no key, so the QR code carries the SSID alone.
        WiFi wifi = new WiFi(1, "CoffeeShop", "", WiFiType.OPEN, false);
        ShareActivity share = AppHost.launch(new Intent(app, ShareActivity.class).putExtra("BUNDLE_WIFI", wifi));
        QrBaseBinding qr = ((QrCodeFragment) share.getSupportFragmentManager().findFragmentByTag(QrCodeFragment.TAG)).getBinding();
        // The title and the action bar title are set when the screen is created, before the image
        // exists.
        assertEquals(app.getString(R.string.scan_qr_code, "CoffeeShop"), qr.tvTitle.getText().toString());
        assertEquals("CoffeeShop", share.getSupportActionBar().getTitle());
        // The image comes from QRCodeWorker asynchronously, so the test polls until the image view
        // is visible with a drawable; by then the progress bar must be gone.
        AppHost.waitUntil("the QR image", () -> qr.imgQr.getVisibility() == View.VISIBLE && qr.imgQr.getDrawable() != null);
        assertEquals(View.GONE, qr.progressBar.getVisibility());
        // The worker stores its file under filesDir/qrcode_images, named after the SSID.
        assertTrue(new File(app.getFilesDir(), "qrcode_images/CoffeeShop.png").isFile());
    }

    /** Runs a worker through the app's WorkManager, as QrCodeFragment does, and returns its output. */
    private Data run(Class<? extends ListenableWorker> worker, Data input) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(input).build();
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.enqueue(request);
        WorkInfo[] info = new WorkInfo[1];
        AppHost.waitUntil(worker.getSimpleName(), () -> {
            try {
                info[0] = workManager.getWorkInfoById(request.getId()).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // isFinished is also true for FAILED and CANCELLED, so the assertion after the loop
            // separates success from those.
            return info[0].getState().isFinished();
        });
        assertEquals(WorkInfo.State.SUCCEEDED, info[0].getState());
        return info[0].getOutputData();
    }

    /** The text of the QR code that QRCodeWorker saves for this network, read back from its PNG. */
    private String qrText(String ssid, String key, WiFiType type, boolean hidden) throws Exception {
        // The worker takes the network as four Data entries and returns the saved file's path
        // under IMAGE_URI.
        String path = run(QRCodeWorker.class, new Data.Builder().putString("BUNDLE_WIFI_SSID", ssid)
                .putString("BUNDLE_WIFI_KEY", key).putString("BUNDLE_WIFI_TYPE", type.getType())
                .putBoolean("BUNDLE_WIFI_HIDDEN", hidden).build()).getString("IMAGE_URI");
        assertEquals(new File(app.getFilesDir(), "qrcode_images/" + ssid + ".png").getPath(), path);
        Bitmap png = BitmapFactory.decodeFile(path);
        int w = png.getWidth();
        int h = png.getHeight();
        // The width must equal the image_qr_width dimension in pixels, truncated by the int cast;
        // for example, 250.5 becomes 250.
        assertEquals((int) app.getResources().getDimension(R.dimen.image_qr_width), w);
        // getPixels fills ARGB ints row by row with a stride of w, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[w * h];
        png.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void qrTextForOpenSecuredAndHiddenNetworks() throws Exception {
        // An open network writes only the S field, with no T or P.
        assertEquals("WIFI:S:Cafe;;", qrText("Cafe", "", WiFiType.OPEN, false));
        // A WPA network adds T:WPA/WPA2 and P with the key.
        assertEquals("WIFI:S:Home;T:WPA/WPA2;P:secret12;;", qrText("Home", "secret12", WiFiType.WPA, false));
        // A hidden network adds H:true, and an open one still omits T and P.
        assertEquals("WIFI:S:Attic;H:true;;", qrText("Attic", "", WiFiType.OPEN, true));
    }

    @Test
    public void cleanUpDeletesOnlyTheMatchingFile() throws Exception {
        File dir = new File(app.getFilesDir(), "qrcode_images");
        // mkdirs returns true only when the folder was absent, so the test starts with no other
        // images in it.
        assertTrue(dir.mkdirs());
        // homenet.png differs from the SSID HomeNet only in case and must be deleted;
        // HomeNet5G.png only starts with the SSID and must stay.
        File match = new File(dir, "homenet.png");
        File longer = new File(dir, "HomeNet5G.png");
        File other = new File(dir, "Cafe.png");
        for (File file : Arrays.asList(match, longer, other)) {
            assertTrue(file.createNewFile());
        }
        // CleanUpWorker receives only the SSID.
        run(CleanUpWorker.class, new Data.Builder().putString("BUNDLE_WIFI_SSID", "HomeNet").build());
        assertFalse(match.exists());
        assertTrue(longer.exists() && other.exists());
    }
}
