/*
 * Provider that returns a new PlaceholderViewModel on every get call, with one shared factory
 * instance held in a lazily loaded nested holder class.
 */
package app.ui.placeholder;

public final class PlaceholderViewModelFactory implements javax.inject.Provider {

    public static final class InstanceHolder {
        public static final PlaceholderViewModelFactory INSTANCE = new PlaceholderViewModelFactory();
    }

    @Override
    public final Object get() {
        return new PlaceholderViewModel();
    }
}
