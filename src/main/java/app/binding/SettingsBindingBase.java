package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.ui.share.dialog.WifiDialogViewModel;

/**
 * Stores six of the eight views; containerLayout and nameLayout are accepted but dropped.
 * viewModel is never assigned here.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
    public final MaterialButton saveButton;
    public final AppCompatCheckBox enableCheckBox;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final AppCompatSpinner spinner;
    public final TextInputLayout emailLayout;

    public WifiDialogViewModel viewModel;

    public SettingsBindingBase(Object bindingComponent, View root, int localFieldCount, MaterialButton saveButton, AppCompatCheckBox enableCheckBox, ConstraintLayout containerLayout, TextInputEditText nameInput, TextInputEditText emailInput, AppCompatSpinner spinner, TextInputLayout emailLayout, TextInputLayout nameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.enableCheckBox = enableCheckBox;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.spinner = spinner;
        this.emailLayout = emailLayout;
    }
}
