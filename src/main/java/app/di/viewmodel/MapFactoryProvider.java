package app.di.viewmodel;

import d.o.t;

import java.util.Map;

/**
 * Every get builds a new ViewModelFactory from the current map; nothing is cached.
 */
public final class MapFactoryProvider implements h.a.a {
    public final h.a.a<Map<Class<? extends t>, h.a.a<t>>> provider;

    public MapFactoryProvider(h.a.a<Map<Class<? extends t>, h.a.a<t>>> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Map<Class<? extends t>, h.a.a<t>> map = this.provider.get();
        return new ViewModelFactory(map);
    }
}
