package app.ui.pager;

import com.zennora.easy.app.data.repository.PreferencesSourceDecorator;

/**
 * 提供WelcomeViewModel实例.
 */
public final class WelcomeViewModelFactory implements h.a.a {

    public final h.a.a<PreferencesSourceDecorator> repositoryProvider;

    @Override
    public Object get() {
        // Calls the provider on every get, so each view model receives whatever it supplies at
        // that moment.
        return new WelcomeViewModel(repositoryProvider.get());
    }

    public WelcomeViewModelFactory(h.a.a<PreferencesSourceDecorator> repositoryProvider) {
            this.repositoryProvider = repositoryProvider;
    }

}
