/*
 * Provider that builds a new WifiDialogViewModel on each get call, taking the repository from an
 * injected provider.
 */
package app.ui.share.dialog;

import com.zennora.easy.app.data.repository.UpgradeRepository;

import javax.inject.Provider;

public final class WifiDialogViewModelFactory implements Provider {

    public final Provider<UpgradeRepository> repositoryProvider;

    @Override
    public Object get() {
        // The repository provider is queried on every call, not once at construction.
        return new WifiDialogViewModel(repositoryProvider.get());
    }

    public WifiDialogViewModelFactory(Provider<UpgradeRepository> repositoryProvider) {
            this.repositoryProvider = repositoryProvider;
    }

}
