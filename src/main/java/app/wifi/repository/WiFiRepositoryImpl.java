package app.wifi.repository;

import androidx.lifecycle.LiveData;

import app.wifi.dao.WiFiDao;
import app.wifi.model.WiFi;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Every call goes unchanged to the DAO passed at construction, after its argument is given to
 * Intrinsics.checkNotNullParameter with a name.
 */
public final class WiFiRepositoryImpl implements WiFiRepository {

    public final WiFiDao dao;

    public WiFiRepositoryImpl(WiFiDao wiFiDao) {

        Intrinsics.checkNotNullParameter(wiFiDao, "wiFiDao");
        dao = wiFiDao;
    }

    @Override
    public void insert(WiFi wifi) {

        Intrinsics.checkNotNullParameter(wifi, "wifi");
        dao.insert(wifi);
    }

    @Override
    public void insertAll(List<WiFi> wiFiList) {

        Intrinsics.checkNotNullParameter(wiFiList, "wifis");
        dao.insertAll(wiFiList);
    }

    @Override
    public List<WiFi> getAll() {

        return dao.getAll();
    }

    @Override
    public LiveData<List<WiFi>> getAllLive() {

        return dao.getAllLive();
    }
}
