/*
 * View model typed to NoticeListener; its init and release do nothing.
 */
package app.upgrade.notice;

import app.ui.base.BaseViewModel;

public final class NoticeViewModel extends BaseViewModel<NoticeListener> {
    @Override
    public void init() {
    }

    @Override
    public void release() {
    }
}
