package app.ui.share.dialog;

import com.zennora.easy.app.data.repository.UpgradeRepository;

public final class WifiDialogViewModelFactory implements h.a.a {

    public final h.a.a<UpgradeRepository> repositoryProvider;

    @Override
    public Object get() {
        // Calls the provider again on every get and builds a new view model each time.
        return new WifiDialogViewModel(repositoryProvider.get());
    }

    public WifiDialogViewModelFactory(h.a.a<UpgradeRepository> repositoryProvider) {
            this.repositoryProvider = repositoryProvider;
    }

}
