/*
 * Handles a long press by casting the host to WifiItemBinding, reading its bound item view model
 * and passing that item's wifi entry to the item's long-click listener. The constructor's position
 * argument is not stored.
 */
package app.ui.click;

import android.view.View;

import app.binding.WifiItemBinding;
import app.upgrade.wifilist.WifiItemViewModel;

public final class LongClickListener implements View.OnLongClickListener {
    public final LongClickHost host;

    public interface LongClickHost {
    }

    public LongClickListener(LongClickHost longClickHost, int i) {
        this.host = longClickHost;
    }

    @Override
    public boolean onLongClick(View view) {
        WifiItemViewModel item = ((WifiItemBinding) this.host).mVm;
        if (item != null) {
            return item.listener.onItemLongClick(item.wifi);
        }
        // No item view model is bound, so the event is left unconsumed.
        return false;
    }
}
