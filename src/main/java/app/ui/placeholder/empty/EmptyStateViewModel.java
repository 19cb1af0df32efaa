/*
 * Empty view model for an empty-state screen; init and release do nothing.
 */
package app.ui.placeholder.empty;

import app.ui.base.BaseViewModel;

public final class EmptyStateViewModel extends BaseViewModel {

    @Override
    public void init() {

    }

    @Override
    public void release() {

    }
}
