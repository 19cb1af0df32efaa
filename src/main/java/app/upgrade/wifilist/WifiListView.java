/*
 * View callbacks that WifiListViewModel calls to hide or show the list.
 */
package app.upgrade.wifilist;

public interface WifiListView {
    void hideList();

    void showList();
}
