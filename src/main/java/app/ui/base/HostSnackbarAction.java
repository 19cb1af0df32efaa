package app.ui.base;

import app.permissions.Permissions;

public final class HostSnackbarAction implements BaseActivity.ActionCallback {
    public final BaseActivity host;

    public HostSnackbarAction(BaseActivity host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        // Every action repeats the same call with the fixed code 100.
        d.h.b.a.d(this.host, Permissions.REQUIRED_PERMISSIONS, 100);
    }
}
