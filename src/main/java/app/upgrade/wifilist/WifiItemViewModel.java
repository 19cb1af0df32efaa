/*
 * Pairs one WiFi with the listener that receives its click and long-click events. onItemLongClick
 * returns a boolean to its caller.
 */
package app.upgrade.wifilist;

import app.wifi.model.WiFi;

public final class WifiItemViewModel {
    public final WiFi wifi;
    public final WifiItemListener listener;

    public WifiItemViewModel(WiFi wiFi, WifiItemListener wifiItemViewModelListener) {
        this.wifi = wiFi;
        this.listener = wifiItemViewModelListener;
    }

    public interface WifiItemListener {
        void onItemClick(WiFi wiFi);

        boolean onItemLongClick(WiFi wiFi);
    }
}
