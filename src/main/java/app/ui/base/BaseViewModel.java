package app.ui.base;

import d.o.o;
import d.o.t;

import java.lang.ref.WeakReference;

import app.model.state.ViewState;

import i.n.b.d_2;

public abstract class BaseViewModel<N> extends t {
    // Created lazily on first access
    public final i.c_2 disposables = d.q.e_2.a.b(() -> new g.a.a.a());

    public WeakReference<N> navigator;

    @Override
    public void a() {
        ((g.a.a.a) this.disposables.getValue()).a();
    }

    public abstract void release();

    public abstract void init();

    public final void setNavigator(N n) {
        // Only a weak reference is held, so get may return null once the navigator is garbage
        // collected.
        WeakReference<N> weakReference = new WeakReference<>(n);
        d_2.e(weakReference, "<set-?>");
        this.navigator = weakReference;
    }

    public o<ViewState> viewState = new o<>();

    /**
     * Ends in a NullPointerException if setNavigator has never been called.
     */
    public final WeakReference<N> getNavigator() {
        WeakReference<N> weakReference = this.navigator;
        if (weakReference != null) {
            return weakReference;
        }
        d_2.l("navigator");
        throw null;
    }
}
