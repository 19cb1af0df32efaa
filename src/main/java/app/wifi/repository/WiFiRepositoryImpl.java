package app.wifi.repository;

import androidx.lifecycle.LiveData;

import app.wifi.dao.WiFiDao;
import app.wifi.model.WiFi;

import i.n.b.d_2;

import java.util.List;

/**
 * Every call goes unchanged to the DAO passed at construction, after its argument is given to
 * d_2.e with a name.
 */
public final class WiFiRepositoryImpl implements WiFiRepository {

    public final WiFiDao dao;

    public WiFiRepositoryImpl(WiFiDao wiFiDao) {

        d_2.e(wiFiDao, "wiFiDao");
        dao = wiFiDao;
    }

    @Override
    public void insert(WiFi wifi) {

        d_2.e(wifi, "wifi");
        dao.insert(wifi);
    }

    @Override
    public void insertAll(List<WiFi> wiFiList) {

        d_2.e(wiFiList, "wifis");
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
