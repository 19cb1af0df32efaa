/*
 * Reacts to a Boolean LiveData value. On true it opens an UpgradeDialogFragment on the activity's
 * support fragment manager, unless a fragment with the dialog's tag is already there, and on false
 * it does nothing.
 */
package app.upgrade;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.binding.ButtonBindingBase;
import app.ui.base.BaseDialogFragment;
import app.upgrade.settings.SettingsViewModel;
import app.upgrade.settings.UpgradeDialogFragment;

import com.me.bui.wifieasy.ui.main.MainActivity;

// Shows the upgrade dialog once, when a newer version has been reported.
public final class FragmentOpenObserver implements Observer {
    public final MainActivity activity;

    public FragmentOpenObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        FragmentActivity fragmentActivity = this.activity;
        Boolean it = (Boolean) obj;
        if (it) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            String CUSTOM_DIALOG_TAG = UpgradeDialogFragment.TAG;
            // The tag lookup keeps repeated true values from stacking a second dialog. The same
            // tag is passed to show, so the next lookup finds the open dialog.
            if (fragmentManager.findFragmentByTag(CUSTOM_DIALOG_TAG) == null) {
                BaseDialogFragment<ButtonBindingBase, SettingsViewModel> dialog = new UpgradeDialogFragment();
                FragmentManager fragmentManager2 = fragmentActivity.getSupportFragmentManager();
                dialog.show(fragmentManager2, CUSTOM_DIALOG_TAG);
            }
        }
    }
}
