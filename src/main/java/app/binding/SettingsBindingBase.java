/*
 * Base for a form binding that keeps the save button, hiddenCheckBox, the name and password
 * inputs, the spinner and the password layout. The container layout and name layout passed in are
 * not stored.
 */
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

public abstract class SettingsBindingBase extends ViewDataBinding {
    public final MaterialButton saveButton;
    public final AppCompatCheckBox hiddenCheckBox;
    public final TextInputEditText nameInput;
    public final TextInputEditText passwordInput;
    public final AppCompatSpinner spinner;
    public final TextInputLayout passwordLayout;

    /**
     * Public and unassigned here, so it stays null until a subclass or caller sets it.
     */
    public WifiDialogViewModel viewModel;

    /**
     * The arguments do not follow field order: the ConstraintLayout comes third and the name
     * layout last, and both are dropped.
     */
    public SettingsBindingBase(Object bindingComponent, View root, int localFieldCount, MaterialButton saveButton, AppCompatCheckBox hiddenCheckBox, ConstraintLayout containerLayout, TextInputEditText nameInput, TextInputEditText passwordInput, AppCompatSpinner spinner, TextInputLayout passwordLayout, TextInputLayout nameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.hiddenCheckBox = hiddenCheckBox;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.spinner = spinner;
        this.passwordLayout = passwordLayout;
    }
}
