/*
 * Base binding for one Wi-Fi list row: keeps the row's three icons, two text views and its view
 * model. WifiItemBinding supplies the views and implements setVm, which stores the model and
 * schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.upgrade.wifilist.WifiItemViewModel;

public abstract class WifiItemBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final android.widget.ImageView imgOpened;
    @NonNull
    public final android.widget.ImageView imgSelected;
    @NonNull
    public final android.widget.ImageView imgSpinner;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvType;
    /**
     * Assigned by setVm; null means the row shows defaults and ignores clicks.
     */
    @Nullable
    public WifiItemViewModel mVm;

    public WifiItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgOpened, ImageView imgSelected, ImageView imgSpinner, TextView tvName, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgOpened = imgOpened;
        this.imgSelected = imgSelected;
        this.imgSpinner = imgSpinner;
        this.tvName = tvName;
        this.tvType = tvType;
    }

    /**
     * Implementations store the model in mVm and request a rebind so the row views refresh.
     */
    public abstract void setVm(@Nullable WifiItemViewModel vm);
}
