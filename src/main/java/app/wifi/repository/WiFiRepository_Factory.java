package app.wifi.repository;

import app.wifi.dao.WiFiDao;

public final class WiFiRepository_Factory implements h.a.a {
  public final h.a.a<WiFiDao> daoProvider;

  public WiFiRepository_Factory(h.a.a<WiFiDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  /**
   * Each call builds a new repository around whatever DAO the provider returns.
   */
  @Override
  public Object get() {
    return new WiFiRepositoryImpl(daoProvider.get());
  }
}
