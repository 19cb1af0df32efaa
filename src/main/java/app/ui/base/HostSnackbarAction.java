/*
 * Snackbar action that asks the host activity for Permissions.REQUIRED_PERMISSIONS under request
 * code 100, the code the result arrives with.
 */
package app.ui.base;

import androidx.core.app.ActivityCompat;

import app.permissions.Permissions;

public final class HostSnackbarAction implements BaseActivity.ActionCallback {
    public final BaseActivity host;

    public HostSnackbarAction(BaseActivity host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        ActivityCompat.requestPermissions(this.host, Permissions.REQUIRED_PERMISSIONS, 100);
    }
}
