/*
 * Declares WiFi data access: single and bulk writes, a one-time read of all rows, and an
 * observable read.
 */
package app.wifi.dao;

import androidx.lifecycle.LiveData;

import app.wifi.model.WiFi;

import java.util.List;

public interface WiFiDao {

    void insert(WiFi wiFi);

    void insertAll(List<WiFi> wiFis);

    List<WiFi> getAll();

    LiveData<List<WiFi>> getAllLive();
}
