/*
 * Base view model with three shared parts: a lazily created CompositeDisposable that is disposed
 * when the view model is cleared, a weakly held navigator, and a LiveData of ViewState for views
 * to observe. Subclasses implement init and release, which the fragment bases call on view
 * creation and on destroy.
 */
package app.ui.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

import app.model.state.ViewState;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewModel<N> extends ViewModel {
    // Created lazily on first access
    public final Lazy<CompositeDisposable> disposables = LazyKt.lazy(() -> new CompositeDisposable());

    public WeakReference<N> navigator;

    @Override
    public void onCleared() {
        // getValue creates the container if it was never used, only to dispose it.
        this.disposables.getValue().dispose();
    }

    public abstract void release();

    public abstract void init();

    public final void setNavigator(N n) {
        // A weak reference keeps the navigator collectable while this view model lives, so callers
        // must null-check get().
        WeakReference<N> weakReference = new WeakReference<>(n);
        Intrinsics.checkNotNullParameter(weakReference, "<set-?>");
        this.navigator = weakReference;
    }

    public MutableLiveData<ViewState> viewState = new MutableLiveData<>();

    /**
     * Ends in an UninitializedPropertyAccessException if setNavigator has never been called.
     */
    public final WeakReference<N> getNavigator() {
        WeakReference<N> weakReference = this.navigator;
        if (weakReference != null) {
            return weakReference;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        throw null;
    }
}
