/*
 * Builds the Room database for the app from the Application context. Each get builds a new
 * database, so AppComponentImpl wraps this provider in DoubleCheck to keep one instance.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.me.bui.wifieasy.data.local.db.AppDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DatabaseProvider implements Provider<AppDatabase> {

    public DatabaseProvider(Provider<Application> application) {
        super();
        this.applicationProvider = application;
    }

    @Override
    public AppDatabase get() {
        Context context = applicationProvider.get();
        // Uses the application context and the file name WiFi.db, so every build opens the same
        // database file.
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "WiFi.db");
        // Registers the version 1 to 2 migration; Room fails on open when an upgrade needs a
        // migration that is not registered.
        builder.addMigrations(AppDatabase.MIGRATION_1_2);
        RoomDatabase appDatabase = builder.build();
        return (AppDatabase) appDatabase;
    }

    public final Provider<Application> applicationProvider;
}
