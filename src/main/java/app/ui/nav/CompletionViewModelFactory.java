/*
 * Provider that returns a new CompletionViewModel on every get call, with one shared factory
 * instance held in a lazily loaded nested holder class.
 */
package app.ui.nav;

public final class CompletionViewModelFactory implements javax.inject.Provider {

    public static final class InstanceHolder {
        public static final CompletionViewModelFactory INSTANCE = new CompletionViewModelFactory();
    }

    @Override
    public final Object get() {
        return new CompletionViewModel();
    }
}
