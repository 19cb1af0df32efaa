/*
 * Watches a list of WorkInfo and drives the activity's UI from the state of the first entry. While
 * that work is unfinished the progress dialog is shown. Once it is finished the dialog is
 * cancelled, and then either a WifiFragment is added or storage permission is requested. An empty
 * list changes nothing.
 */
package app.upgrade;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.permissions.Permissions;
import app.upgrade.wifilist.WifiFragment;

import com.me.bui.wifieasy.R;
import com.me.bui.wifieasy.ui.main.MainActivity;

import java.util.List;

// Shows the progress dialog while the work runs, then opens the WiFi list or asks for permissions.
public final class LoadingObserver implements Observer {
    public final MainActivity activity;

    public LoadingObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        List<WorkInfo> list = (List) obj;
        if (!list.isEmpty()) {
            // Only the first WorkInfo is consulted, and isFinished is true for succeeded, failed
            // and cancelled work, so any end state takes the finish branch.
            if (!list.get(0).getState().isFinished()) {
                Log.e(MainActivity.TAG, "        showLoading");
                Dialog appDialog = mainActivity.getProgressDialog();
                // The isShowing check keeps later unfinished updates from calling show again on a
                // dialog already on screen.
                if (!appDialog.isShowing()) {
                    appDialog.show();
                    return;
                }
                return;
            }
            Log.e(MainActivity.TAG, "        hideLoading");
            Dialog appDialog2 = mainActivity.getProgressDialog();
            if (appDialog2.isShowing()) {
                appDialog2.cancel();
            }
            // The fragment is added only when all REQUIRED_PERMISSIONS are granted and no fragment
            // with its tag exists, so later finished updates add no duplicate.
            if (mainActivity.allPermissionsGranted(Permissions.REQUIRED_PERMISSIONS)) {
                FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                String wifiTag = WifiFragment.TAG;
                if (fragmentManager.findFragmentByTag(wifiTag) == null) {
                    Fragment wifiFragment = new WifiFragment();
                    wifiFragment.setArguments(new Bundle());
                    FragmentManager fragmentManager2 = mainActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager2.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, 0, 0);
                    transaction.add(R.id.frame_container, wifiFragment, wifiTag);
                    // commitAllowingStateLoss lets the transaction run even after the activity's
                    // state has been saved, where commit would throw.
                    transaction.commitAllowingStateLoss();
                    return;
                }
                return;
            }
            mainActivity.requestStoragePermission();
        }
    }
}
