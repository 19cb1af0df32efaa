/*
 * Base binding for the QR screen layout: holds the view model that QrBinding's setVariable assigns
 * and the four views the subclass clears tags on or writes to. QrBinding passes the views it
 * resolved from the layout, and executeBindings reads mVm to build the title text.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.save.image.SaveImageViewModel;

public abstract class QrBaseBinding extends ViewDataBinding {
    /**
     * Null until setVariable receives it; executeBindings treats null as no network and passes a
     * null ssid to the title format.
     */
    @Nullable
    public SaveImageViewModel mVm;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppCompatImageView imgQr;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvTitle;

    /**
     * The three views that have no field here are accepted so the subclass can pass every resolved
     * view in one call.
     */
    public QrBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clMain, FrameLayout frameLayout, AppCompatImageView imgQr, ImageView imgQrIcon,
                            ProgressBar progressBar, TextView tvTitle, TextView tvQrTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imgQr = imgQr;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
    }
}
