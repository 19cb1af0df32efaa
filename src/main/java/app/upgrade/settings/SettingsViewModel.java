/*
 * View model typed to SettingsListener. Its constructor accepts an UpgradeRepository but keeps no
 * reference to it, and init and release do nothing.
 */
package app.upgrade.settings;

import com.zennora.easy.app.data.repository.UpgradeRepository;
import app.ui.base.BaseViewModel;

public final class SettingsViewModel extends BaseViewModel<SettingsListener> {
    public SettingsViewModel(UpgradeRepository upgradeRepository) {
    }

    @Override
    public void init() {
    }

    @Override
    public void release() {
    }
}
