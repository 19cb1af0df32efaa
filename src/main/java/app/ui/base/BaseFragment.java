/*
 * Base for data-bound screen fragments. onCreateView inflates the subclass layout into a binding
 * and calls init on the view model. onViewCreated binds the view model to the layout variable with
 * this fragment as lifecycle owner, and onDestroy calls release. The host activity is kept while
 * attached, when it is a BaseActivity, so setToolbarTitle can reach its action bar. The view model
 * and its factory are public fields filled from outside, and their getters throw if they were
 * never set.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * The view model must be assigned before the view is created, because onCreateView calls init on it.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel<?>> extends Fragment {
    /**
     * Null when the attaching context is not a BaseActivity, and again after detach.
     */
    public BaseActivity<T, V> host;
    public T viewDataBinding;
    public V viewModel;
    public ViewModelProvider.Factory viewModelFactory;

    public abstract int getLayoutId();

    public abstract int getVariableId();

    public final T getBinding() {
        T t = this.viewDataBinding;
        if (t != null) {
            return t;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
        throw null;
    }

    public final V getViewModel() {
        V v = this.viewModel;
        if (v != null) {
            return v;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Never returns null: when unset, it throws an UninitializedPropertyAccessException.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }

    public final void setViewModel(V viewModel) {
        // Rejects null with a Kotlin null-check exception, so the view model cannot be cleared
        // through this setter.
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    /**
     * Does nothing when there is no BaseActivity host, for example after detach, or when the host
     * has no support action bar.
     */
    public final void setToolbarTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        AppCompatActivity activity = this.host;
        if (activity != null) {
            Intrinsics.checkNotNullParameter(title, "title");
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.host = (BaseActivity) context;
        }
    }

    @Override
    public void onDestroy() {
        // Runs after the view is gone, and throws if no view model was ever set.
        getViewModel().release();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        this.host = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, getLayoutId(), container, false)");
        this.viewDataBinding = (T) binding;
        // Called on every view creation, so a view rebuilt from the back stack calls init again on
        // the same view model.
        getViewModel().init();
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        T binding = getBinding();
        // Exposes the view model to the layout under the subclass's variable id and then flushes
        // the bindings immediately.
        binding.setVariable(getVariableId(), getViewModel());
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
    }
}
