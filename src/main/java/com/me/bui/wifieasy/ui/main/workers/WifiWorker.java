/*
 * Background job that copies Wi-Fi networks seen on the device into local storage. Each run
 * injects the repository, reads the device networks and the stored rows, and inserts only networks
 * whose SSID is not stored yet. If nothing is stored, every device network is inserted. An empty
 * device list writes nothing. Any exception ends the run as a failure.
 */
package com.me.bui.wifieasy.ui.main.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.wifi.model.WiFi;
import com.zennora.easy.app.data.repository.UpgradeRepository;
import app.wifi.ui.NetworkUtils;

import com.me.bui.wifieasy.App;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Save WIFI Worker
 */
public final class WifiWorker extends Worker {
    public final String tag = WifiWorker.class.getSimpleName();

    /**
     * Set by injectWorker inside doWork, and null until then.
     */
    @Inject
    public UpgradeRepository repository;

    public WifiWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Throws if called before injection, so doWork must inject first.
     */
    public final UpgradeRepository getRepository() {
        UpgradeRepository upgradeRepository = this.repository;
        if (upgradeRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        return upgradeRepository;
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            Context context = getApplicationContext();
            ((App) getApplicationContext()).appComponent().injectWorker(this);

            List<WiFi> wifiListInDevice = NetworkUtils.Companion.getAvailableNetworks(context);
            // Stored rows are read through localSource, but writes go through insertAll on the
            // repository.
            List<WiFi> wifiListInDb = getRepository().localSource.getAll();
            List<WiFi> wifiList = null;
            // wifiList stays null when the device reports no networks, so the run succeeds without
            // touching storage.
            boolean isNotEmpty = !wifiListInDevice.isEmpty();
            if (isNotEmpty) {
                wifiList = wifiListInDevice;
            }
            if (wifiList != null) {
                // An empty table takes every device network without comparing SSIDs.
                if (wifiListInDb.isEmpty()) {
                    Log.i(this.tag, Intrinsics.stringPlus("wifi inserts first : ", wifiList));
                    getRepository().insertAll(wifiList);
                } else {
                    Log.d(this.tag, "wifiListInDevice with size " + wifiListInDevice.size() + " : " + wifiListInDevice);

                    //filter wifi no insert before
                    List<WiFi> list = new ArrayList<>();
                    // SSID is the only field compared. For example, device [A, B] with stored [A]
                    // inserts [B] only, even if A's key or type changed. Two device entries with
                    // the same new SSID are both kept.
                    for (WiFi wifi : wifiList) {
                        boolean shouldAdd = true;
                        if (!wifiListInDb.isEmpty()) {
                            for (WiFi wiFi : wifiListInDb) {
                                if (Intrinsics.areEqual(wiFi.ssid, wifi.ssid)) {
                                    shouldAdd = false;
                                    break;
                                }
                            }
                        }
                        if (shouldAdd) {
                            list.add(wifi);
                        }
                    }

                    List<WiFi> listInserts = null;
                    // Nothing is inserted when every device SSID is already stored.
                    if (!list.isEmpty()) {
                        listInserts = list;
                    }
                    if (listInserts != null) {
                        Log.e(this.tag, Intrinsics.stringPlus("wifi insert : ", listInserts));
                        getRepository().insertAll(listInserts);
                    }
                }
            }

            ListenableWorker.Result success = new ListenableWorker.Result.Success();
            return success;
        } catch (Exception ex) {
            ListenableWorker.Result failure = new ListenableWorker.Result.Failure();
            return failure;
        }
    }
}
