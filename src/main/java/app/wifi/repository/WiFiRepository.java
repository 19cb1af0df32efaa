/*
 * Declares WiFi data operations: single and bulk insert, a one-time read of all entries, and an
 * observable list.
 */
package app.wifi.repository;

import androidx.lifecycle.LiveData;

import app.wifi.model.WiFi;

import java.util.List;

public interface WiFiRepository {

    void insert(WiFi wiFi);

    void insertAll(List<WiFi> wiFiList);

    List<WiFi> getAll();

    LiveData<List<WiFi>> getAllLive();
}
