/*
 * Provider that creates a new UpgradeViewModel per get call, taking the UpgradeUseCase from the
 * given provider each time.
 */
package app.upgrade;

import javax.inject.Provider;

public final class UpgradeViewModel_Factory implements Provider {
    public final Provider<UpgradeUseCase> upgradeUseCaseProvider;

    @Override
    public Object get() {
        UpgradeUseCase upgradeUseCase = this.upgradeUseCaseProvider.get();
        return new UpgradeViewModel(upgradeUseCase);
    }

    public UpgradeViewModel_Factory(Provider<UpgradeUseCase> upgradeUseCase) {
        this.upgradeUseCaseProvider = upgradeUseCase;
    }
}
