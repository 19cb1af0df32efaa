package app.ui.save.image;

/**
 * The view model calls showSaving from init and showSaved from release.
 */
public interface SaveImageCallback {

    // for viewModel show view
    void showSaving();

    // for viewModel show view
    void showSaved();

}
