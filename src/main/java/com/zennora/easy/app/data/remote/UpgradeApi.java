package com.zennora.easy.app.data.remote;

import app.upgrade.PackageEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Declares the one remote call; its path comes from the @GET annotation.
 */
public interface UpgradeApi {
    @GET("upgrade/master/versions.json")
    Call<List<PackageEntity>> fetchVersions();
}
