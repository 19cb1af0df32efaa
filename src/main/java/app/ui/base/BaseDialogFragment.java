package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import d.l.b.c0;
import d.l.b.l_2;
import d.l.b.m;
import d.l.b.p;
import d.o.u;

import i.n.b.d_2;

/**
 * The view model must be assigned before the view is created, because Z calls init on it.
 */
public abstract class BaseDialogFragment<T extends ViewDataBinding, V extends BaseViewModel<?>> extends l_2 {
    public BaseActivity<T, V> host;
    public T viewDataBinding;
    public V viewModel;
    public u viewModelFactory;

    public abstract int getLayoutId();

    public abstract int getVariableId();

    /**
     * Never returns null: when unset, d_2.l runs and throw null ends in a NullPointerException.
     */
    public final T getBinding() {
        T t = this.viewDataBinding;
        if (t != null) {
            return t;
        }
        d_2.l("viewDataBinding");
        throw null;
    }

    public final V getViewModel() {
        V v = this.viewModel;
        if (v != null) {
            return v;
        }
        d_2.l("viewModel");
        throw null;
    }

    public void show(c0 fragmentManager, String tag) {
        d_2.e(fragmentManager, "fragmentManager");
        d.l.b.a transaction = new d.l.b.a(fragmentManager);
        d_2.d(transaction, "fragmentManager.beginTransaction()");
        m previous = fragmentManager.I(tag);
        if (previous != null) {
            transaction.l(previous);
        }
        // Add the transaction to the back stack without a name
        if (!transaction.h) {
            // Throws instead of showing when this transaction cannot go on the back stack.
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.g = true;
        transaction.i = null;
        // Fade in on show, fade out on hide
        transaction.b = com.me.bui.wifieasy.R.anim.fade_in;
        transaction.c = com.me.bui.wifieasy.R.anim.fade_out;
        transaction.d_4 = 0;
        transaction.e_4 = 0;
        // Show the dialog through the transaction and keep its back stack id
        t0 = false;
        u0 = true;
        transaction.f(0, this, tag, 1);
        s0 = false;
        o0 = transaction.d();
    }

    public abstract void setupDialog(Dialog dialog);

    @Override
    public void S(Context context) {
        d_2.e(context, "context");
        super.S(context);
        // host stays null unless the context is a BaseActivity, so users of host must allow for
        // null.
        if (context instanceof BaseActivity) {
            this.host = (BaseActivity) context;
        }
    }

    /**
     * The view model is released before the superclass teardown runs.
     */
    @Override
    public void a0() {
        getViewModel().release();
        super.a0();
    }

    @Override
    public void b0() {
        // Drops the activity reference so this fragment does not keep a detached activity alive.
        this.host = null;
        super.b0();
    }

    @Override
    public View Z(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        d_2.e(layoutInflater, "inflater");
        // Inflated without attaching to the container; init runs after the binding is stored and
        // before the view is returned.
        ViewDataBinding binding = d.k.e_2.c(layoutInflater, getLayoutId(), viewGroup, false, null);
        d_2.d(binding, "inflate(inflater, getLayoutId(), container, false)");
        this.viewDataBinding = (T) binding;
        getViewModel().init();
        return getBinding().k;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        d_2.e(view, "view");
        T binding = getBinding();
        binding.o(getVariableId(), getViewModel());
        binding.n(this);
        binding.e();
    }

    @Override
    public Dialog K0(Bundle bundle) {
        p activity = q();
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        Context context = t();
        d_2.c(context);
        Dialog dialog = new Dialog(context);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(relativeLayout);
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the content layout draws a background.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCanceledOnTouchOutside(false);
        // setupDialog runs last, so subclasses can override any default set above.
        setupDialog(dialog);
        return dialog;
    }
}
