package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.me.bui.wifieasy.R;
import app.ui.placeholder.PlaceholderViewModel;

/**
 * Accepting the variable only type-checks it; executeBindings() only clears flags, so it never
 * updates a view.
 */
public class FrameContainerDetailBinding extends FrameLayoutBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout frameContainer;

    static {
        // The bindings array has two slots. Slot 1 is frame_container and is passed to the base;
        // slot 0 is read as frameContainer.
        viewIdMap.put(R.id.frame_container, 1);
    }

    public FrameContainerDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private FrameContainerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Flag 2 marks the initial bind. Nothing else sets one, and executeBindings() resets the
            // flags to 0.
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
        boolean isVariableSet = false;
        // Only id 7 is accepted; any other id returns false. The cast throws for anything that is
        // not a PlaceholderViewModel, and the value is not kept.
        if (7 == variableId) {
            // the cast checks the variable's type
            PlaceholderViewModel viewModel = (PlaceholderViewModel) variable;
            isVariableSet = true;
        }
        return isVariableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
