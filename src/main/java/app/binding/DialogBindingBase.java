/*
 * Base binding that only forwards the component, root and field count to ViewDataBinding; the two
 * buttons and the title passed in are not stored.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBindingBase extends ViewDataBinding {
    public DialogBindingBase(Object bindingComponent, View root, int localFieldCount, Button positiveButton, Button negativeButton, TextView tvDialogTitle) {
        super(bindingComponent, root, localFieldCount);
    }
}
