package app.di;

import android.app.Application;
import android.content.Context;

import com.me.bui.wifieasy.data.local.db.AppDatabase;

import d.s.m;

@SuppressWarnings("unchecked")
public final class DatabaseProvider implements h.a.a<AppDatabase> {

    public DatabaseProvider(h.a.a<Application> application) {
        super();
        this.applicationProvider = application;
    }

    @Override
    public AppDatabase get() {
        Context context = applicationProvider.get();
        m.a builder = d.r.a.w(context.getApplicationContext(), AppDatabase.class, "WiFi.db");
        // The migration has to be added before build() for the opened database to use it.
        builder.a(AppDatabase.MIGRATION_1_2);
        m appDatabase = builder.b();
        return (AppDatabase) appDatabase;
    }

    public final h.a.a<Application> applicationProvider;
}
