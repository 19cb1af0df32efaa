/*
 * Applies the selected type name to the dialog view model's WiFi: the string is mapped through
 * WiFiType.Companion.fromType and, when it matches a type, written into the shared WiFi object.
 */
package app.ui.share.dialog;

import android.util.Log;

import app.wifi.model.WiFi;
import app.wifi.model.WiFiType;

import androidx.lifecycle.Observer;

/**
 * 监听选择的item，更新wifi的加密类型
 */
public final class WifiTypeObserver implements Observer {

    public final WifiShareDialogFragment owner;

    public WifiTypeObserver(WifiShareDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        String item = (String) o;
        WifiDialogViewModel vm = owner.getViewModel();
        WiFiType result = WiFiType.Companion.fromType(item);
        // An unknown name maps to null and leaves the type unchanged; the log below still runs and
        // prints the current type.
        if (result != null) {
            WiFi wifi = vm.wifi;
            if (wifi.type != result) {
                wifi.type = result;
            }
        }
        Log.i(WifiShareDialogFragment.TAG, "change select item -----------------" + vm.wifi.type);
    }
}
