/*
 * Concrete database for schema version 2, with one table, WiFi. createOpenHelper creates the table
 * and the master row on a fresh file, drops FTS sync triggers before migrations, and checks the
 * live WiFi table against the expected columns. onOpen keeps the opened handle and starts the
 * invalidation tracker, which watches only WiFi. clearAllTables deletes all rows in one
 * transaction. getWifiDao builds the DAO once and shares it across threads.
 */
package com.me.bui.wifieasy.data.local.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.wifi.dao.WiFiDao;
import app.wifi.dao.WiFiDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so a DAO published inside the synchronized block in getWifiDao is seen fully built by
  // threads that read it without the lock.
  public volatile WiFiDao wifiDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries version 2. The identity hash passed with it must match the value
    // inserted into room_master_table in createAllTables.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Same column layout that MIGRATION_1_2 produces, so fresh installs and migrated databases
        // pass the same onValidateSchema check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WiFi` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ssid` TEXT NOT NULL, `key` TEXT NOT NULL, `type` TEXT NOT NULL, `isHidden` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps exactly one identity row, however often this
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd61576e9919500608a653223d9818b57')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `WiFi`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialised before the registered callbacks run, so
        // a callback's onOpen already sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration, such as MIGRATION_1_2.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of WiFi. id is primary-key position 1, and the other columns have 0,
        // meaning they are not part of the key. All five columns are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsWiFi = new HashMap<String, TableInfo.Column>(5);
        _columnsWiFi.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWiFi.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 0, null, 1));
        _columnsWiFi.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsWiFi.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsWiFi.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWiFi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWiFi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWiFi = new TableInfo("WiFi", _columnsWiFi, _foreignKeysWiFi, _indicesWiFi);
        final TableInfo _existingWiFi = TableInfo.read(_db, "WiFi");
        // Any difference in columns, types, nullability, keys, foreign keys or indices gives an
        // invalid result that carries both the expected and the found table descriptions.
        if (! _infoWiFi.equals(_existingWiFi)) {
          return new RoomOpenHelper.ValidationResult(false, "WiFi(com.me.bui.wifieasy.data.model.WiFi).\n"
                  + " Expected:\n" + _infoWiFi + "\n"
                  + " Found:\n" + _existingWiFi);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d61576e9919500608a653223d9818b57", "6bc2d9192917bd1f4bf022f66c8e71cc");
    final Context context = configuration.context;
    final String name = configuration.name;
    // The context is checked before the SQLite configuration is built, because the builder needs
    // it.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name)
        .callback(openHelper)
        .build();
    // The actual SQLite helper comes from the factory in the configuration, with this
    // RoomOpenHelper as its callback so the delegate hooks above run.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so invalidation events come only from the WiFi table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WiFi");
  }

  @Override
  public void clearAllTables() {
    // Empties the `WiFi` table in one transaction; the table itself stays.
    super.assertNotMainThread();
    // The writable database is fetched before the transaction begins, and the DELETE runs on it
    // inside that transaction.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WiFi`");
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction always ends. If setTransactionSuccessful was not reached,
      // the delete is rolled back.
      super.endTransaction();
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its entry is an empty list.
    _typeConverters.put(WiFiDao.class, Collections.<Class<?>>emptyList());
    return _typeConverters;
  }

  @Override
  public WiFiDao getWifiDao() {
    // Double-checked locking. The unlocked read serves the common case, and the second check
    // inside the lock stops two threads from each creating a WiFiDao_Impl.
    if (wifiDao != null) {
      return wifiDao;
    } else {
      synchronized(this) {
        if(wifiDao == null) {
          wifiDao = new WiFiDao_Impl(this);
        }
        return wifiDao;
      }
    }
  }
}
