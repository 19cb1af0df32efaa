/*
 * Provider that builds a new WifiListViewModel on every get call. The UpgradeRepository from its
 * provider supplies the live WiFi list bound in the constructor.
 */
package app.upgrade.wifilist;

import com.zennora.easy.app.data.repository.UpgradeRepository;

import javax.inject.Provider;

public final class WifiListViewModel_Factory implements Provider {
    public final Provider<UpgradeRepository> repositoryProvider;

    @Override
    public Object get() {
        UpgradeRepository upgradeRepository = this.repositoryProvider.get();
        return new WifiListViewModel(upgradeRepository);
    }

    public WifiListViewModel_Factory(Provider<UpgradeRepository> upgradeRepository) {
        this.repositoryProvider = upgradeRepository;
    }
}
