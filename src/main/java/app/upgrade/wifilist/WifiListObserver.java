/*
 * Observer for a list of WiFi whose onChanged writes the list's string form to the error log under
 * WifiFragment's tag.
 */
package app.upgrade.wifilist;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.wifi.model.WiFi;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WifiListObserver implements Observer {
    public final WifiFragment fragment;

    public WifiListObserver(WifiFragment wifiFragment) {
        this.fragment = wifiFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List<WiFi> it = (List) obj;
        // Intrinsics.stringPlus appends the list's toString and prints "null" for a null list.
        Log.e(WifiFragment.TAG, Intrinsics.stringPlus("------- ", it));
    }
}
