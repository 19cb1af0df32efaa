/*
 * Base for the splash binding: it forwards the component, root and field count to ViewDataBinding
 * and keeps none of the three views passed in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashBindingBase extends ViewDataBinding {
    public SplashBindingBase(Object component, View root, int localFieldCount, ImageView imgSplash, TextView tvSplashDesc, TextView tvSplashTitle) {
        super(component, root, localFieldCount);
    }
}
