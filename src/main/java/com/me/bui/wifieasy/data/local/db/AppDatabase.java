/*
 * Room database with a single WiFi table, exposed through one DAO accessor. It also provides the
 * migration that moves version 1 data into the version 2 table layout.
 */
package com.me.bui.wifieasy.data.local.db;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.wifi.dao.WiFiDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract WiFiDao getWifiDao();

    // Rebuilds the WiFi table with an auto-increment primary key, copying the existing rows
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
           // Only ssid, key, type and isHidden are copied, so every existing row gets a new id
           // from AUTOINCREMENT, numbered in the order SQLite returns the old rows.
           String sql = "CREATE TABLE \"WiFi_temp\" (\n" +
                "\t\"id\"\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "\t\"ssid\"\tTEXT NOT NULL,\n" +
                "\t\"key\"\tTEXT NOT NULL,\n" +
                "\t\"type\"\tTEXT NOT NULL,\n" +
                "\t\"isHidden\"\tINTEGER NOT NULL\n" +
                ");";
            database.execSQL(sql);
            String sql2 = "INSERT INTO WiFi_temp(ssid, key, type, isHidden)\n" +
                "SELECT ssid, key, type, isHidden\n" +
                "FROM WiFi;";
            database.execSQL(sql2);
            // The old table is dropped before the rename so that WiFi_temp can take the name WiFi
            // and match the version 2 schema.
            database.execSQL("DROP TABLE WiFi;");
            database.execSQL("ALTER TABLE WiFi_temp RENAME TO WiFi;");
        }
    };
}
