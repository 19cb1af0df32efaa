/*
 * Binds the NFC dialog layout to a binding object that holds its root frame, two buttons and a
 * status text view. The constructor resolves the views into an array by index, hands them to
 * DialogBindingBase, tags the root and schedules a first pass. The view model passed to
 * setVariable is cast but not stored, and executeBindings only clears the dirty flags, so no view
 * content is set here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.placeholder.empty.EmptyStateViewModel;

import com.me.bui.wifieasy.R;

public class NfcBinding extends DialogBindingBase {
    // Maps each view id to its index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 1 to 3 are slots in the array that mapBindings returns; slot 0 is not mapped
        // here and is read back as the root frame.
        sViewsWithIds.put(R.id.btnOpenSettings, 1);
        sViewsWithIds.put(R.id.tvNFCStatus, 2);
        sViewsWithIds.put(R.id.btnWriteNFC, 3);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    public NfcBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three mapped views; the null argument means no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private NfcBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Buttons come from slots 1 and 3 and the status text from slot 2; the 0 local field count
        // matches onFieldChange observing nothing.
        super(bindingComponent, root, 0
                , (Button) bindings[1], (Button) bindings[3], (TextView) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding under the dataBinding tag lets code holding only the root view find
        // this object again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings ignores which bits are set, so the value only has to be nonzero for
            // hasPendingBindings to report work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted and returns true; a wrong object type throws ClassCastException,
        // and any other id returns false.
        if (4 == variableId) {
            // The variable is only type-checked; no binding reads it
            EmptyStateViewModel vm = (EmptyStateViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
