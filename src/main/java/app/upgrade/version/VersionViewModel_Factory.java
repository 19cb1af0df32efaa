/*
 * Provider with no dependencies that returns a new VersionViewModel per get, while InstanceHolder
 * keeps one shared factory.
 */
package app.upgrade.version;

import javax.inject.Provider;

public final class VersionViewModel_Factory implements Provider {
    @Override
    public Object get() {
        return new VersionViewModel();
    }

    public static final class InstanceHolder {
        public static final VersionViewModel_Factory INSTANCE = new VersionViewModel_Factory();
    }
}
