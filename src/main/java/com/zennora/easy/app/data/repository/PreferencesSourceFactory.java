/*
 * Provider that, on every get() call, wraps whatever ToggleStore its inner provider returns in a
 * new PreferencesSourceDecorator; nothing is cached here.
 */
package com.zennora.easy.app.data.repository;

import app.prefs.ToggleStore;

import javax.inject.Provider;

public final class PreferencesSourceFactory implements Provider {
    public final Provider<? extends ToggleStore> provider;

    @Override // javax.inject.Provider
    public Object get() {
        ToggleStore toggleStore = this.provider.get();
        return new PreferencesSourceDecorator(toggleStore);
    }

    public PreferencesSourceFactory(Provider<? extends ToggleStore> provider) {
        this.provider = provider;
    }
}
