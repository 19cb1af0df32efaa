package com.zennora.easy.app.data.repository;

import com.zennora.easy.app.data.remote.UpgradeApi;
import app.wifi.repository.WiFiRepository;
import app.prefs.ToggleStore;
import app.di.context.ContextHolder;

/**
 * Each get() asks all four providers again and builds a new UpgradeRepository. Whether instances
 * are shared depends on what the providers return.
 */
public final class UpgradeRepositoryFactory implements h.a.a {
    public final h.a.a<ContextHolder> networkHandlerProvider;
    public final h.a.a<WiFiRepository> localSourceProvider;
    public final h.a.a<ToggleStore> preferencesSourceProvider;
    public final h.a.a<UpgradeApi> remoteSourceProvider;

    @Override // h.a.a
    public Object get() {
        // The providers are read in the constructor's argument order, not the field order.
        ToggleStore toggleStore = this.preferencesSourceProvider.get();
        WiFiRepository wiFiRepository = this.localSourceProvider.get();
        UpgradeApi upgradeApi = this.remoteSourceProvider.get();
        ContextHolder contextHolder = this.networkHandlerProvider.get();
        return new UpgradeRepository(toggleStore, wiFiRepository, upgradeApi, contextHolder);
    }

    public UpgradeRepositoryFactory(h.a.a<ToggleStore> preferencesSourceProvider, h.a.a<WiFiRepository> localSourceProvider, h.a.a<UpgradeApi> remoteSourceProvider, h.a.a<ContextHolder> networkHandlerProvider) {
        this.preferencesSourceProvider = preferencesSourceProvider;
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.networkHandlerProvider = networkHandlerProvider;
    }
}
