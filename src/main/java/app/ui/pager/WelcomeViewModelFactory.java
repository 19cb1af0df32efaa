/*
 * Provider that builds a new WelcomeViewModel on each get call, taking the repository from an
 * injected provider.
 */
package app.ui.pager;

import com.zennora.easy.app.data.repository.PreferencesSourceDecorator;

import javax.inject.Provider;

/**
 * 提供WelcomeViewModel实例.
 */
public final class WelcomeViewModelFactory implements Provider {

    public final Provider<PreferencesSourceDecorator> repositoryProvider;

    @Override
    public Object get() {
        // The repository is fetched from the injected provider on every call, so each view model
        // gets whatever that provider returns at that moment.
        return new WelcomeViewModel(repositoryProvider.get());
    }

    public WelcomeViewModelFactory(Provider<PreferencesSourceDecorator> repositoryProvider) {
            this.repositoryProvider = repositoryProvider;
    }

}
