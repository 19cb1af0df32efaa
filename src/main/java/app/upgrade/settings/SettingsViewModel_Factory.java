/*
 * Provider that builds a new SettingsViewModel on every get call, passing the UpgradeRepository
 * fetched from its provider at that time.
 */
package app.upgrade.settings;

import com.zennora.easy.app.data.repository.UpgradeRepository;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Provider {
    public final Provider<UpgradeRepository> repositoryProvider;

    @Override
    public Object get() {
        UpgradeRepository upgradeRepository = this.repositoryProvider.get();
        return new SettingsViewModel(upgradeRepository);
    }

    public SettingsViewModel_Factory(Provider<UpgradeRepository> upgradeRepository) {
        this.repositoryProvider = upgradeRepository;
    }
}
