/*
 * Supplies a ViewModelFactory built from a map of view model classes to their providers. Each get
 * call fetches the current map from the wrapped provider and wraps it in a new factory.
 */
package app.di.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class MapFactoryProvider implements Provider {
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider;

    public MapFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = this.provider.get();
        return new ViewModelFactory(map);
    }
}
