/*
 * Empty view model for the completion screen, with CompletionCallback as its callback type; init
 * and release do nothing.
 */
package app.ui.nav;

import app.ui.base.BaseViewModel;

public final class CompletionViewModel extends BaseViewModel<CompletionCallback> {

    @Override
    public void init() {

    }

    @Override
    public void release() {

    }
}
