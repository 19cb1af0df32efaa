/*
 * View model for the Wi-Fi share dialog. It holds an upgrade repository, the selectable encryption
 * type names, the selected type as LiveData, and the WiFi being edited. WifiTypeObserver writes
 * the selected type into that WiFi, and WifiShareTask inserts it into the repository.
 */
package app.ui.share.dialog;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import com.zennora.easy.app.data.repository.UpgradeRepository;
import app.wifi.model.WiFi;
import app.wifi.model.WiFiType;

import java.util.ArrayList;
import java.util.List;

public final class WifiDialogViewModel extends BaseViewModel<WifiDialogCallback> {

    public final UpgradeRepository repository;

    public final List<String> typeList;

    public final MutableLiveData<String> typeLiveData = new MutableLiveData<String>();

    /**
     * Mutable and shared: WifiTypeObserver changes its type in place instead of replacing the
     * object.
     */
    public WiFi wifi;

    public WifiDialogViewModel(UpgradeRepository repository) {
        this.repository = repository;
        // Only the first three WiFiType constants, in declaration order, become options; fewer
        // than three constants would throw ArrayIndexOutOfBoundsException.
        WiFiType[] types = WiFiType.values();
        List<String> data = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            data.add(types[i].getType());
        }
        this.typeList = data;
        this.wifi = new WiFi(-1, "", "", WiFiType.OPEN, false);
    }

    @Override
    public void init() {
        // Loading is shown only when the navigator reference is non-null.
        WifiDialogCallback navigator = getNavigator().get();
        if (navigator != null) {
            navigator.showLoading();
        }
    }

    @Override
    public void release() {
        WifiDialogCallback navigator = getNavigator().get();
        if (navigator != null) {
            navigator.hideLoading();
        }
    }
}
