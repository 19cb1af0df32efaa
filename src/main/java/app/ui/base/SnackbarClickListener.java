package app.ui.base;

import android.view.View;

import i.n.b.d_2;

public final class SnackbarClickListener implements View.OnClickListener {
    public final BaseActivity.ActionCallback action;

    /**
     * Runs the stored action on every click; the clicked view itself is not used.
     */
    @Override
    public final void onClick(View view) {
        BaseActivity.ActionCallback actionCallback = this.action;
        d_2.e(actionCallback, "$snackbarAction");
        actionCallback.onAction();
    }

    public SnackbarClickListener(BaseActivity.ActionCallback actionCallback) {
        this.action = actionCallback;
    }
}
