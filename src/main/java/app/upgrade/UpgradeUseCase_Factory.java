/*
 * Provider that builds a new UpgradeUseCase on every get call, fetching the UpgradeRepository from
 * its own provider at that moment, so no instance is cached here.
 */
package app.upgrade;

import com.zennora.easy.app.data.repository.UpgradeRepository;

import javax.inject.Provider;

public final class UpgradeUseCase_Factory implements Provider {
    public final Provider<UpgradeRepository> repositoryProvider;

    @Override
    public Object get() {
        UpgradeRepository upgradeRepository = this.repositoryProvider.get();
        return new UpgradeUseCase(upgradeRepository);
    }

    public UpgradeUseCase_Factory(Provider<UpgradeRepository> upgradeRepository) {
        this.repositoryProvider = upgradeRepository;
    }
}
