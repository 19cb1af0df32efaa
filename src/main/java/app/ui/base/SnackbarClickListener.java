/*
 * Forwards a view click to the wrapped action callback, whichever view was clicked. A null
 * callback passes construction and fails only at click time.
 */
package app.ui.base;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarClickListener implements View.OnClickListener {
    public final BaseActivity.ActionCallback action;

    @Override
    public final void onClick(View view) {
        BaseActivity.ActionCallback actionCallback = this.action;
        Intrinsics.checkNotNullParameter(actionCallback, "$snackbarAction");
        actionCallback.onAction();
    }

    public SnackbarClickListener(BaseActivity.ActionCallback actionCallback) {
        this.action = actionCallback;
    }
}
