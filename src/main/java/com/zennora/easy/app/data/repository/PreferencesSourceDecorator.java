/*
 * ToggleStore that forwards isEnabled() and setEnabled() unchanged to the store it wraps; the only
 * thing it adds is a null check at construction.
 */
package com.zennora.easy.app.data.repository;

import app.prefs.ToggleStore;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesSourceDecorator implements ToggleStore {
    public final ToggleStore preferencesSource;

    @Override // app.prefs.ToggleStore
    public boolean isEnabled() {
        return this.preferencesSource.isEnabled();
    }

    @Override // app.prefs.ToggleStore
    public void setEnabled(boolean z) {
        this.preferencesSource.setEnabled(z);
    }

    public PreferencesSourceDecorator(ToggleStore preferencesDataSourceHelper) {
        // A null store fails here, at construction, instead of on the first read or write.
        Intrinsics.checkNotNullParameter(preferencesDataSourceHelper, "preferencesDataSourceHelper");
        this.preferencesSource = preferencesDataSourceHelper;
    }
}
