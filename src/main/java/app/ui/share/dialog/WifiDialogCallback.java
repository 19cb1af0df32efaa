package app.ui.share.dialog;

import app.wifi.model.WiFi;

/**
 * The view model calls showLoading from init and hideLoading from release.
 */
public interface WifiDialogCallback {

    // for viewModel show view
    public void showLoading();

    // for viewModel show view
    public void hideLoading();

    public void showWifi(WiFi wifi);
}
