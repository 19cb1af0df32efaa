package com.zennora.easy.app.data.repository;

import app.prefs.ToggleStore;

/**
 * Each get() wraps whatever the provider returns in a new PreferencesSourceDecorator.
 */
public final class PreferencesSourceFactory implements h.a.a {
    public final h.a.a<ToggleStore> provider;

    @Override // h.a.a
    public Object get() {
        ToggleStore toggleStore = this.provider.get();
        return new PreferencesSourceDecorator(toggleStore);
    }

    public PreferencesSourceFactory(h.a.a<ToggleStore> provider) {
        this.provider = provider;
    }
}
