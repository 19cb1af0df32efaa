/*
 * Provider whose get builds a new FirstLaunchPrefs on every call, from whatever Context its own
 * provider yields at that moment.
 */
package app.prefs;

import android.content.Context;

import javax.inject.Provider;

public final class WiFiDatabase_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public WiFiDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new FirstLaunchPrefs(contextProvider.get());
  }
}
