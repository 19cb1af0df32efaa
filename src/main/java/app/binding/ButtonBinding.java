/*
 * Binds a two-button card and routes its clicks to a SettingsListener taken from the settings view
 * model's navigator. Each button gets a ClickListener built with a numeric flag and this binding
 * as callback, so every click ends in onItemClick(). The view model is set through setVariable()
 * and read only when a click happens. The click listeners are attached on the binding pass that
 * follows construction or invalidateAll().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.me.bui.wifieasy.R;
import app.ui.click.ClickListener;
import app.ui.base.BaseViewModel;
import app.upgrade.settings.SettingsListener;
import app.upgrade.settings.SettingsViewModel;

/**
 * Clicks arrive through ClickListener with a flag: 1 from positiveClickListener calls
 * onConfirm, and 2 from negativeClickListener calls onCancel.
 */
public class ButtonBinding extends ButtonBindingBase implements ClickListener.ClickCallback {
    /**
     * Only the title text has an id entry, in slot 3; slot 0 is the card and slots 1 and 2 are the
     * two buttons.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final CardView cardView;
    public final View.OnClickListener positiveClickListener;
    public final View.OnClickListener negativeClickListener;

    static {
        viewIdMap.put(R.id.textView, 3);
    }

    @Override
    public final void onItemClick(int itemClickFlag, View view) {
        switch (itemClickFlag) {
            case 1: {
                // The view model is read at click time, so a click uses whichever model
                // setVariable() stored last and does nothing while it is null.
                BaseViewModel viewModel = this.viewModel;
                boolean isViewModelNotNull = viewModel != null;
                if (isViewModelNotNull) {
                    // getNavigator().get() may give null, which skips the call. The cast throws if
                    // the navigator holds something that is not a SettingsListener.
                    SettingsListener listener = (SettingsListener) viewModel.getNavigator().get();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
                break;
            }
            case 2: {
                BaseViewModel viewModel = this.viewModel;
                boolean isViewModelNotNull = viewModel != null;
                if (isViewModelNotNull) {
                    SettingsListener listener = (SettingsListener) viewModel.getNavigator().get();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
                break;
            }
        }
    }

    public ButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (TextView) bindings[3]);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listeners are created once here and reused by every binding pass; their flags 1 and
        // 2 select the branch in onItemClick().
        this.positiveClickListener = new ClickListener(this, 1);
        this.negativeClickListener = new ClickListener(this, 2);
        synchronized(this) {
            // Bit 2 requests the first pass, which attaches the listeners.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isVariableSet = true;
        // Only id 9 is accepted, and the value must be a SettingsViewModel or null. It sets bit 1,
        // which executeBindings() does not test, so a new model causes a rebind pass that changes
        // no view; clicks read the model directly.
        if (9 == variableId) {
            this.viewModel = (SettingsViewModel) variable;
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(9);
            this.requestRebind();
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsCopy = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a bit set during the pass is
            // kept for the next one.
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Only bit 2 attaches the listeners; bit 1 from setVariable() alone skips this.
        if ((dirtyFlagsCopy & 2L) != 0L) {
            this.positiveButton.setOnClickListener(this.positiveClickListener);
            this.negativeButton.setOnClickListener(this.negativeClickListener);
        }
    }
}
