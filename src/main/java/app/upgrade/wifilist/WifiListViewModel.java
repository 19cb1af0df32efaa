/*
 * View model that exposes the repository's live WiFi list and toggles its WifiListView. init hides
 * the list and release shows it.
 */
package app.upgrade.wifilist;

import androidx.lifecycle.LiveData;

import app.wifi.model.WiFi;
import com.zennora.easy.app.data.repository.UpgradeRepository;
import app.ui.base.BaseViewModel;

import java.util.List;

public final class WifiListViewModel extends BaseViewModel<WifiListView> {
    public final LiveData<List<WiFi>> wifiList;

    @Override
    public void init() {
        // The view is read anew on every call instead of being stored, and a null result skips the
        // call.
        WifiListView view = (WifiListView) getNavigator().get();
        if (view != null) {
            view.hideList();
        }
    }

    @Override
    public void release() {
        WifiListView view = (WifiListView) getNavigator().get();
        if (view != null) {
            view.showList();
        }
    }

    /**
     * The list source is bound once here, from the repository's getAllLive.
     */
    public WifiListViewModel(UpgradeRepository wiFiRepository) {
        this.wifiList = wiFiRepository.getAllLive();
    }
}
