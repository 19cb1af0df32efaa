package app.ui.save.image;

public final class SaveImageViewModelFactory implements h.a.a {

    /**
     * Built lazily on first access to InstanceHolder, but get still returns a new view model each
     * call.
     */
    public static final class InstanceHolder {
        public static final SaveImageViewModelFactory instance = new SaveImageViewModelFactory();
    }

    @Override
    public final Object get() {
        return new SaveImageViewModel();
    }
}
