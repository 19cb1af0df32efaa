/*
 * View model exposing a fixed version string; init and release do nothing.
 */
package app.upgrade.version;

import app.ui.base.BaseViewModel;

public final class VersionViewModel extends BaseViewModel {
    public final String version = "1.1.6";

    @Override
    public void init() {
    }

    @Override
    public void release() {
    }
}
