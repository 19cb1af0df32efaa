/*
 * Provider whose get builds a new WiFiRepositoryImpl on every call, around whatever WiFiDao its
 * own provider yields at that moment.
 */
package app.wifi.repository;

import app.wifi.dao.WiFiDao;

import javax.inject.Provider;

public final class WiFiRepository_Factory implements Provider {
  public final Provider<WiFiDao> daoProvider;

  public WiFiRepository_Factory(Provider<WiFiDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public Object get() {
    return new WiFiRepositoryImpl(daoProvider.get());
  }
}
