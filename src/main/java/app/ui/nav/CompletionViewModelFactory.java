package app.ui.nav;

public final class CompletionViewModelFactory implements h.a.a {

    /**
     * Built lazily on first access to InstanceHolder, but get still returns a new view model each
     * call.
     */
    public static final class InstanceHolder {
        public static final CompletionViewModelFactory instance = new CompletionViewModelFactory();
    }

    @Override
    public final Object get() {
        return new CompletionViewModel();
    }
}
