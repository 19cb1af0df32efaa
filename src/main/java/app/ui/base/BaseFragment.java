package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import d.b.c.j_2;
import d.b.c.x;
import d.l.b.m;
import d.o.u;

import i.n.b.d_2;

/**
 * The view model must be assigned before the view is created, because Z calls init on it.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel<?>> extends m {
    public BaseActivity<T, V> host;
    public T viewDataBinding;
    public V viewModel;
    public u viewModelFactory;

    public abstract int getLayoutId();

    public abstract int getVariableId();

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

    /**
     * Never returns null: when unset, d_2.l runs and throw null ends in a NullPointerException.
     */
    public final u getViewModelFactory() {
        u factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        d_2.l("viewModelFactory");
        throw null;
    }

    public final void setViewModel(V viewModel) {
        d_2.e(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    public final void setToolbarTitle(String title) {
        d_2.e(title, "title");
        // Does nothing when not attached to a BaseActivity or when the activity has no action bar.
        j_2 activity = this.host;
        if (activity != null) {
            d_2.e(title, "title");
            d.b.c.a actionBar = activity.w();
            if (actionBar != null) {
                ((x) actionBar).g.setTitle(title);
            }
        }
    }

    @Override
    public void S(Context context) {
        d_2.e(context, "context");
        super.S(context);
        if (context instanceof BaseActivity) {
            this.host = (BaseActivity) context;
        }
    }

    @Override
    public void a0() {
        // The view model is released before Q is set.
        getViewModel().release();
        this.Q = true;
    }

    @Override
    public void b0() {
        // Drops the activity reference so this fragment does not keep a detached activity alive.
        this.host = null;
        this.Q = true;
    }

    @Override
    public View Z(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        d_2.e(inflater, "inflater");
        // Inflated without attaching to the container; init runs after the binding is stored and
        // before the view is returned.
        ViewDataBinding binding = d.k.e_2.c(inflater, getLayoutId(), container, false, null);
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
}
