/*
 * Provider that returns a new SaveImageViewModel on every get call, with one shared factory
 * instance held in a lazily loaded nested holder class.
 */
package app.ui.save.image;

public final class SaveImageViewModelFactory implements javax.inject.Provider {

    public static final class InstanceHolder {
        public static final SaveImageViewModelFactory INSTANCE = new SaveImageViewModelFactory();
    }

    @Override
    public final Object get() {
        return new SaveImageViewModel();
    }
}
