/*
 * Provider that builds a new UpgradeRepository on every get() from four injected providers. Each
 * get() asks every provider once, in the order preferences, local Wi-Fi store, remote API, context
 * holder. It passes the results in the repository constructor's parameter order. Whether the inner
 * providers return shared or fresh instances decides what the built repositories share.
 */
package com.zennora.easy.app.data.repository;

import com.zennora.easy.app.data.remote.UpgradeApi;
import app.wifi.repository.WiFiRepository;
import app.prefs.ToggleStore;
import app.di.context.ContextHolder;

import javax.inject.Provider;

public final class UpgradeRepositoryFactory implements Provider {
    /**
     * Fields are declared in a different order from the constructor parameters; get() reads them
     * by name, so that order has no effect.
     */
    public final Provider<ContextHolder> networkHandlerProvider;
    public final Provider<WiFiRepository> localSourceProvider;
    public final Provider<ToggleStore> preferencesSourceProvider;
    public final Provider<UpgradeApi> remoteSourceProvider;

    @Override // javax.inject.Provider
    public Object get() {
        ToggleStore toggleStore = this.preferencesSourceProvider.get();
        WiFiRepository wiFiRepository = this.localSourceProvider.get();
        UpgradeApi upgradeApi = this.remoteSourceProvider.get();
        ContextHolder contextHolder = this.networkHandlerProvider.get();
        return new UpgradeRepository(toggleStore, wiFiRepository, upgradeApi, contextHolder);
    }

    public UpgradeRepositoryFactory(Provider<ToggleStore> preferencesSourceProvider, Provider<WiFiRepository> localSourceProvider, Provider<UpgradeApi> remoteSourceProvider, Provider<ContextHolder> networkHandlerProvider) {
        this.preferencesSourceProvider = preferencesSourceProvider;
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.networkHandlerProvider = networkHandlerProvider;
    }
}
