package app.ui.placeholder;

public final class PlaceholderViewModelFactory implements h.a.a {

    /**
     * Built lazily on first access to InstanceHolder, but get still returns a new view model each
     * call.
     */
    public static final class InstanceHolder {
        public static final PlaceholderViewModelFactory instance = new PlaceholderViewModelFactory();
    }

    @Override
    public final Object get() {
        return new PlaceholderViewModel();
    }
}
