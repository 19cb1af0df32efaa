/*
 * View model for saving a QR image. On construction it binds to the WorkManager singleton and
 * exposes the work infos tagged for QR image saving as LiveData, which SaveImageObserver consumes.
 * init and release tell the attached callback to show the saving and saved states.
 */
package app.ui.save.image;

import androidx.lifecycle.LiveData;

import app.ui.base.BaseViewModel;
import app.wifi.model.WiFi;
import app.wifi.model.WiFiType;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.util.List;

public final class SaveImageViewModel extends BaseViewModel<SaveImageCallback> {

    public final LiveData<List<WorkInfo>> workInfoLiveData;

    public WiFi wifi;

    public final WorkManager workManager;

    public SaveImageViewModel() {
        // Get the WorkManager.
        WorkManagerImpl instance = WorkManagerImpl.getInstance();
        // Throws if WorkManager has not been initialized, so this view model must be created only
        // after app startup has set WorkManager up.
        if (instance == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
        this.workManager = instance;

        // Get the work infos of the image saving work
        this.workInfoLiveData = workManager.getWorkInfosByTagLiveData("WORK_TAG_SAVE_QRCODE_IMAGE");

        this.wifi = new WiFi(-1, "", "", WiFiType.OPEN, false);
    }

    @Override
    public void init() {
        // The navigator reference may yield null; in that case nothing is shown and init returns
        // without error.
        SaveImageCallback navigator = getNavigator().get();
        if (navigator != null) {
            navigator.showSaving();
        }
    }

    @Override
    public void release() {
        // As in init, the saved state is shown only when the navigator reference is non-null.
        SaveImageCallback navigator = getNavigator().get();
        if (navigator != null) {
            navigator.showSaved();
        }
    }
}
