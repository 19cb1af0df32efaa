/*
 * Supplies the WiFi DAO from the database provider and rejects a null result.
 */
package app.di;

import com.me.bui.wifieasy.data.local.db.AppDatabase;

import app.wifi.dao.WiFiDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaoProvider implements Provider<WiFiDao> {

    public DaoProvider(Provider<AppDatabase> databaseProvider) {
        super();
        this.databaseProvider = databaseProvider;
    }

    @Override
    public WiFiDao get() {
        // Through AppComponentImpl this is the DoubleCheck-wrapped provider, so each DAO comes
        // from the same database.
        AppDatabase database = databaseProvider.get();
        WiFiDao wiFiDao = database.getWifiDao();
        // A null DAO throws NullPointerException with this message instead of being returned.
        Preconditions.checkNotNull(wiFiDao, "Cannot return null from a non-@Nullable @Provides method");
        return wiFiDao;
    }

    public final Provider<AppDatabase> databaseProvider;
}
