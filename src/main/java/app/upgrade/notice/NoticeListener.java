/*
 * Callback with one method, onNotice, used as NoticeViewModel's type parameter.
 */
package app.upgrade.notice;

public interface NoticeListener {
    void onNotice();
}
