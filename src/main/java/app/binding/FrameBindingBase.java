/*
 * Base binding that passes its first three arguments to ViewDataBinding and does not keep the
 * frame container it receives.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {
    public FrameBindingBase(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer) {
        super(bindingComponent, root, localFieldCount);
    }
}
