/*
 * Base for data-bound dialog fragments. Subclasses give a layout id and a binding variable id and
 * receive the finished dialog through setupDialog. onCreateDialog builds a titleless dialog with a
 * transparent background that outside touches do not dismiss. onCreateView then inflates the
 * layout into a binding and calls init on the view model. onViewCreated binds the view model to
 * the layout variable and ties the binding to this fragment's lifecycle. The host activity is
 * captured on attach when it is a BaseActivity and cleared on detach, and the view model's release
 * runs in onDestroy.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * The view model must be assigned before the view is created, because onCreateView calls init on it.
 */
public abstract class BaseDialogFragment<T extends ViewDataBinding, V extends BaseViewModel<?>> extends DialogFragment {
    /**
     * Set only when the attaching context is a BaseActivity, and reset to null on detach, so it
     * can be null while other members run.
     */
    public BaseActivity<T, V> host;
    /**
     * Assigned in onCreateView; before that, getBinding throws.
     */
    public T viewDataBinding;
    public V viewModel;
    public ViewModelProvider.Factory viewModelFactory;

    public abstract int getLayoutId();

    public abstract int getVariableId();

    /**
     * Never returns null: when unset, it throws an UninitializedPropertyAccessException.
     */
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
     * Any fragment already registered under the same tag is removed in the same transaction before
     * the dialog is added. Showing twice with one tag therefore replaces the earlier instance
     * instead of stacking a second one.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        Fragment previous = fragmentManager.findFragmentByTag(tag);
        if (previous != null) {
            transaction.remove(previous);
        }
        // Add the transaction to the back stack without a name
        // Throws instead of showing when this transaction cannot go on the back stack.
        transaction.addToBackStack(null);
        // Fade in on show, fade out on hide
        transaction.setCustomAnimations(com.me.bui.wifieasy.R.anim.fade_in, com.me.bui.wifieasy.R.anim.fade_out);
        // Show the dialog through the transaction and keep its back stack id
        show(transaction, tag);
    }

    /**
     * Called from onCreateDialog after title, content, background and outside-touch settings are
     * applied and just before the dialog is returned. Subclasses can still override any of them
     * here.
     */
    public abstract void setupDialog(Dialog dialog);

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
        // getViewModel throws if no view model was ever assigned, so destroy fails in that case
        // before reaching super.onDestroy.
        getViewModel().release();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        this.host = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, getLayoutId(), container, false)");
        this.viewDataBinding = (T) binding;
        // Runs on every onCreateView call, so init runs again whenever the view is recreated for
        // the same view model.
        getViewModel().init();
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        T binding = getBinding();
        // The variable id comes from the subclass. With the fragment as lifecycle owner, LiveData
        // used in the layout updates while the fragment is active. executePendingBindings applies
        // the values at once instead of on the next frame.
        binding.setVariable(getVariableId(), getViewModel());
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = getActivity();
        // A full-width, content-height placeholder used as the dialog's content view.
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Context context = getContext();
        // Throws when the fragment is not attached to a context.
        Intrinsics.checkNotNull(context);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        Window window = dialog.getWindow();
        if (window != null) {
            // Removes the default window background so only the content's own drawing is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        setupDialog(dialog);
        return dialog;
    }
}
