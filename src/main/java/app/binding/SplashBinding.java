/*
 * Binds the splash layout, a root ConstraintLayout plus an image, a title and a description found
 * by id, with no expressions to evaluate. The constructor maps the views, keeps only the root as
 * rootLayout and requests a first pass, and invalidateAll() requests another. setVariable()
 * recognizes id 8 only, and executeBindings() just resets the pending flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.me.bui.wifieasy.R;
import app.ui.nav.CompletionViewModel;

public class SplashBinding extends SplashBindingBase {
    /**
     * Ids map to slots 1 (image), 2 (title) and 3 (description); slot 0 is the root. The
     * constructor passes slot 3 before slot 2 to match the base's parameter order.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.img_splash, 1);
        viewIdMap.put(R.id.tv_splash_title, 2);
        viewIdMap.put(R.id.tv_splash_desc, 3);
    }

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Flag 2 marks the initial bind. Nothing else sets one, and executeBindings() clears it.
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
            // True only between a flag-setting call and the next executeBindings().
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isVariableSet = false;
        // Id 8 returns true for a CompletionViewModel or null and throws for any other type; the
        // value is not stored. Any other id returns false.
        if (8 == variableId) {
            // the cast checks the variable's type
            CompletionViewModel viewModel = (CompletionViewModel) variable;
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
