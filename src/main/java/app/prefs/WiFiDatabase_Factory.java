package app.prefs;

import android.content.Context;

public final class WiFiDatabase_Factory implements h.a.a {
  public final h.a.a<Context> contextProvider;

  public WiFiDatabase_Factory(h.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new FirstLaunchPrefs from the provided context.
   */
  @Override
  public Object get() {
    return new FirstLaunchPrefs(contextProvider.get());
  }
}
