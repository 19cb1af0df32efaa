/*
 * Base for the about binding: it keeps only the version TextView and the public aboutInfo model,
 * and drops the image, layout and other text views passed to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.upgrade.version.VersionViewModel;

public abstract class AboutBindingBase extends ViewDataBinding {
    public final TextView versionText;

    /**
     * Written by AboutBinding.setVariable() and read on each binding pass; may be null.
     */
    public VersionViewModel aboutInfo;

    public AboutBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView imgApp, ConstraintLayout linearLayout2, TextView txtContent, TextView txtTitle, TextView tvVersion) {
        super(bindingComponent, root, localFieldCount);
        this.versionText = tvVersion;
    }
}
