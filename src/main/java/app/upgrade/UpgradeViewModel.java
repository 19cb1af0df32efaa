/*
 * View model that holds the UpgradeUseCase and the upgradeResult LiveData that
 * CheckVersionFunction writes to, and that enqueues the WifiWorker job. Its init and release do
 * nothing.
 */
package app.upgrade;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import app.ui.base.BaseViewModel;

import com.me.bui.wifieasy.ui.main.workers.WifiWorker;

import androidx.lifecycle.MutableLiveData;

public final class UpgradeViewModel extends BaseViewModel {
    public final UpgradeUseCase upgradeUseCase;
    public final MutableLiveData<Boolean> upgradeResult;

    @Override
    public void init() {
    }

    @Override
    public void release() {
    }

    // Replaces any pending saved-WiFi-list work with a new one-time request.
    public final void enqueueWifiWork(Context context) {
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WifiWorker.class);
        builder.addTag("WORK_TAG_GET_SAVED_WIFI_LIST");
        WorkRequest workRequest = builder.build();
        OneTimeWorkRequest request = (OneTimeWorkRequest) workRequest;
        // One string serves as both tag and unique work name. With REPLACE, a new call cancels the
        // earlier request under that name, so observers querying the tag see the new one.
        WorkManagerImpl.getInstance(context).beginUniqueWork("WORK_TAG_GET_SAVED_WIFI_LIST", ExistingWorkPolicy.REPLACE, request).enqueue();
    }

    public UpgradeViewModel(UpgradeUseCase upgradeUserCase) {
        this.upgradeUseCase = upgradeUserCase;
        this.upgradeResult = new MutableLiveData<>();
    }
}
