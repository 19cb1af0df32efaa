package app.di;

import com.me.bui.wifieasy.data.local.db.AppDatabase;

import app.wifi.dao.WiFiDao;

@SuppressWarnings("unchecked")
public final class DaoProvider implements h.a.a<WiFiDao> {

    public DaoProvider(h.a.a<AppDatabase> databaseProvider) {
        super();
        this.databaseProvider = databaseProvider;
    }

    @Override
    public WiFiDao get() {
        AppDatabase database = databaseProvider.get();
        WiFiDao wiFiDao = database.wifiDao();
        // Guards against returning a null DAO, with the message shown.
        e.b.a.c.a.g(wiFiDao, "Cannot return null from a non-@Nullable @Provides method");
        return wiFiDao;
    }

    public final h.a.a<AppDatabase> databaseProvider;
}
