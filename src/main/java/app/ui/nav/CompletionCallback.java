package app.ui.nav;

/**
 * Navigator type for CompletionViewModel, implemented on the view side.
 */
public interface CompletionCallback {

    // for viewModel show view
    void onComplete();
}
