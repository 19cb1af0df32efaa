/*
 * Provider whose get() takes the current Retrofit from its own provider and wraps it in a new
 * UpgradeRemoteSource each time. That source builds its API proxy only on its first
 * fetchVersions() call.
 */
package com.zennora.easy.app.data.remote;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UpgradeRemoteSourceFactory implements Provider {
    public final Provider<Retrofit> provider;

    @Override // javax.inject.Provider
    public Object get() {
        Retrofit retrofit = this.provider.get();
        return new UpgradeRemoteSource(retrofit);
    }

    public UpgradeRemoteSourceFactory(Provider<Retrofit> provider) {
        this.provider = provider;
    }
}
