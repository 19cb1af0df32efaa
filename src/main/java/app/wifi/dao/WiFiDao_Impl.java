/*
 * Implements WiFiDao on Room. Two statement adapters bind WiFi fields to SQL parameters in column
 * order, and the read methods map cursor rows back into WiFi objects through
 * WiFiType.Companion.fromType. Writes run in an explicit transaction that commits only if
 * setTransactionSuccessful is reached before endTransaction. getAll queries once and releases its
 * query object immediately. getAllLive hands Room a callable that reruns its ordered query when
 * the WiFi table is invalidated, and it keeps the query object until that callable is finalized.
 * The type column stores WiFiType's display string, so writes and reads must use the same strings.
 */
package app.wifi.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.wifi.model.WiFi;
import app.wifi.model.WiFiType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WiFiDao_Impl implements WiFiDao {
  public final RoomDatabase database;

  /**
   * The insert SQL wraps the id in nullif(?, 0), so a WiFi with id 0 is written with a NULL id.
   * INSERT OR REPLACE overwrites any existing row that clashes on a unique key instead of failing.
   */
  public final EntityInsertionAdapter<WiFi> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<WiFi> updateAdapter;

  public WiFiDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<WiFi>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `WiFi` (`id`,`ssid`,`key`,`type`,`isHidden`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          WiFi value) {
        // Parameter indices 1 to 5 follow the column list in the query: id, ssid, key, type,
        // isHidden.
        statement.bindLong(1, value.id);
        if (value.ssid == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.ssid);
        }
        if (value.key == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.key);
        }
        final String _tmp;
        // type must be non-null, because getType() is called on it. The stored text is the display
        // string, for example "WPA/WPA2" for WPA, not the enum constant's name.
        _tmp = value.type.getType();
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final int _tmp_1;
        // The boolean is stored as the integer 1 or 0. Reads turn any nonzero value back into
        // true.
        _tmp_1 = value.isHidden ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
    new AtomicBoolean(false);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WiFi>(database) {
      @Override
      public String createQuery() {
        // The id appears both in SET and in WHERE, so the row keeps its id. OR ABORT makes a
        // constraint failure abort the statement.
        return "UPDATE OR ABORT `WiFi` SET `id` = ?,`ssid` = ?,`key` = ?,`type` = ?,`isHidden` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          WiFi value) {
        statement.bindLong(1, value.id);
        if (value.ssid == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.ssid);
        }
        if (value.key == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.key);
        }
        final String _tmp;
        _tmp = value.type.getType();
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isHidden ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        // The sixth parameter is the WHERE id, so only the row whose id equals the WiFi's own id
        // changes. An id not in the table changes nothing.
        statement.bindLong(6, value.id);
      }
    };
  }

  /**
   * The write goes through the update adapter, so only an existing row with the same id is
   * changed. A WiFi whose id is absent from the table adds no row.
   */
  @Override
  public void insert(WiFi wiFi) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // runs the UPDATE statement; the statement is released on failure and after success
      updateAdapter.handle(wiFi);
      database.setTransactionSuccessful();
    } finally {
      // If handle throws, setTransactionSuccessful is skipped, so endTransaction rolls the
      // transaction back instead of committing.
      database.endTransaction();
    }
  }

  /**
   * All rows go through one transaction, so an exception on any row rolls back every row inserted
   * before it. An empty list commits nothing.
   */
  @Override
  public void insertAll(List<WiFi> wiFis) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // one statement is reused for all rows and released afterwards
      insertionAdapter.insert(wiFis);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<WiFi> getAll() {
    // The query takes no arguments (count 0). The acquired object comes from Room's pool and is
    // returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WiFi", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop. Any missing column
      // throws at this point.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      // The list is presized to the cursor's row count. Row order is whatever SQLite returns,
      // because this query has no ORDER BY.
      final List<WiFi> _result = new ArrayList<WiFi>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WiFi _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final WiFiType _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // fromType turns the stored string back into a constant. An unknown string yields a null
        // type, and a NULL column is rejected by fromType's own null check with an exception.
        _tmpType = WiFiType.Companion.fromType(_tmp);
        final boolean _tmpIsHidden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp_1 != 0;
        _item = new WiFi(_tmpId,_tmpSsid,_tmpKey,_tmpType,_tmpIsHidden);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query runs both on success and on
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<WiFi>> getAllLive() {
    // Unlike getAll, this query sorts by ssid. The query object is shared by every rerun of the
    // callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WiFi ORDER BY ssid", 0);
    // The table array makes Room rerun call() when the WiFi table is invalidated while the
    // LiveData is observed. false means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"WiFi"}, false, new Callable<List<WiFi>>() {
      @Override
      public List<WiFi> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final List<WiFi> _result = new ArrayList<WiFi>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WiFi _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final WiFiType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = WiFiType.Companion.fromType(_tmp);
            final boolean _tmpIsHidden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_1 != 0;
            _item = new WiFi(_tmpId,_tmpSsid,_tmpKey,_tmpType,_tmpIsHidden);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The shared query object must survive for later
          // reruns.
          _cursor.close();
        }
      }

      // The query object is released here, when the callable itself is finalized, because each
      // rerun reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
