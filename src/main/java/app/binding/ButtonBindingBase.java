/*
 * Base for the two-button card binding: it stores both MaterialButtons and the public
 * SettingsViewModel, and does not keep the title TextView passed to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import app.upgrade.settings.SettingsViewModel;

public abstract class ButtonBindingBase extends ViewDataBinding {
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;

    /**
     * Set by ButtonBinding.setVariable() and read on every click; while it is null, clicks do
     * nothing.
     */
    public SettingsViewModel viewModel;

    public ButtonBindingBase(Object bindingComponent, View root, int localFieldCount, MaterialButton positiveButton, MaterialButton negativeButton, TextView tvDialogTitle) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
