package com.zennora.easy.app.data.remote;

import app.upgrade.PackageEntity;

import java.util.List;

import l.d_2;
import l.l0.f_2;

/**
 * Declares the one remote call; its path comes from the f_2 annotation.
 */
public interface UpgradeApi {
    @f_2("upgrade/master/versions.json")
    d_2<List<PackageEntity>> fetchVersions();
}
