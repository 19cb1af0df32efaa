package app.ui.pager;

/**
 * Navigator type for WelcomeViewModel, implemented on the view side.
 */
public interface WelcomeCallback {

    // for viewModel show view
    public void showStartButton();

    // for viewModel show view
    public void showNextButton();
}
