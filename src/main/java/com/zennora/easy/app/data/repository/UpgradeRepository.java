/*
 * Single entry point that implements three interfaces and hands each call to one backing source:
 * Wi-Fi records go to the WiFiRepository, the toggle flag to the ToggleStore, and version lookups
 * to the UpgradeApi. Nothing is combined or cached across sources, so each method returns exactly
 * what its source returns. The constructor rejects a null for any of its four arguments, including
 * the ContextHolder it keeps as networkHandler.
 */
package com.zennora.easy.app.data.repository;

import androidx.lifecycle.LiveData;

import app.wifi.model.WiFi;
import com.zennora.easy.app.data.remote.UpgradeApi;
import app.wifi.repository.WiFiRepository;
import app.prefs.ToggleStore;
import app.di.context.ContextHolder;
import app.upgrade.PackageEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class UpgradeRepository implements WiFiRepository, ToggleStore, UpgradeApi {
    public final ContextHolder networkHandler;
    public final ToggleStore preferencesSource;
    public final UpgradeApi remoteSource;
    public final WiFiRepository localSource;

    @Override // app.wifi.repository.WiFiRepository
    public void insert(WiFi wiFi) {
        // Null is rejected here before the local source sees it; getAll() and getAllLive() pass
        // straight through with no checks.
        Intrinsics.checkNotNullParameter(wiFi, "wifi");
        this.localSource.insert(wiFi);
    }

    @Override // app.wifi.repository.WiFiRepository
    public void insertAll(List<WiFi> list) {
        Intrinsics.checkNotNullParameter(list, "wifis");
        this.localSource.insertAll(list);
    }

    @Override // app.wifi.repository.WiFiRepository
    public List<WiFi> getAll() {
        return this.localSource.getAll();
    }

    @Override // app.wifi.repository.WiFiRepository
    public LiveData<List<WiFi>> getAllLive() {
        return this.localSource.getAllLive();
    }

    @Override // app.prefs.ToggleStore
    public boolean isEnabled() {
        return this.preferencesSource.isEnabled();
    }

    @Override // app.prefs.ToggleStore
    public void setEnabled(boolean z) {
        this.preferencesSource.setEnabled(z);
    }

    @Override // com.zennora.easy.app.data.remote.UpgradeApi
    public Call<List<PackageEntity>> fetchVersions() {
        // Returns the Retrofit Call without running it; the caller must execute or enqueue it.
        return this.remoteSource.fetchVersions();
    }

    public UpgradeRepository(ToggleStore preferencesDataSourceHelper, WiFiRepository localDataSourceHelper, UpgradeApi remoteDataSourceHelper, ContextHolder networkHandler) {
        // Parameter order is preferences, local, remote, context; UpgradeRepositoryFactory.get()
        // passes its values in this same order.
        Intrinsics.checkNotNullParameter(preferencesDataSourceHelper, "preferencesDataSourceHelper");
        Intrinsics.checkNotNullParameter(localDataSourceHelper, "localDataSourceHelper");
        Intrinsics.checkNotNullParameter(remoteDataSourceHelper, "remoteDataSourceHelper");
        Intrinsics.checkNotNullParameter(networkHandler, "networkHandler");
        this.preferencesSource = preferencesDataSourceHelper;
        this.localSource = localDataSourceHelper;
        this.remoteSource = remoteDataSourceHelper;
        this.networkHandler = networkHandler;
    }
}
