package app.wifi.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import d.s.f_2;
import d.s.g_2;
import d.s.m;
import d.s.o;

import app.wifi.model.WiFi;
import app.wifi.model.WiFiType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps WiFi objects to the WiFi table with columns id, ssid, key, type and isHidden, in that
 * order.
 */
public final class WiFiDao_Impl implements WiFiDao {
  public final m database;

  public final g_2<WiFi> insertionAdapter;

  public final f_2<WiFi> __updateAdapterOfWiFi;

  public WiFiDao_Impl(m database) {
    this.database = database;
    this.insertionAdapter = new g_2<WiFi>(database) {
      @Override
      public String c() {
        // nullif turns an id of 0 into NULL, and OR REPLACE overwrites a row whose key conflicts
        // instead of failing.
        return "INSERT OR REPLACE INTO `WiFi` (`id`,`ssid`,`key`,`type`,`isHidden`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void e(d.u.a.f_2 statement,
          WiFi value) {
        // Parameter indexes 1 to 5 follow the column list in the SQL string, so changing either
        // means changing both.
        statement.A(1, value.id);
        if (value.ssid == null) {
          statement.T(2);
        } else {
          statement.y(2, value.ssid);
        }
        if (value.key == null) {
          statement.T(3);
        } else {
          statement.y(3, value.key);
        }
        final String _tmp;
        // The type is stored as its getType text, for example WPA as "WPA/WPA2", so value.type
        // must not be null.
        _tmp = value.type.getType();
        if (_tmp == null) {
          statement.T(4);
        } else {
          statement.y(4, _tmp);
        }
        final int _tmp_1;
        // isHidden is stored as 1 or 0, and reading treats any nonzero value as true.
        _tmp_1 = value.isHidden ? 1 : 0;
        statement.A(5, _tmp_1);
      }
    };
    new AtomicBoolean(false);
    this.__updateAdapterOfWiFi = new f_2<WiFi>(database) {
      @Override
      public String c() {
        // Index 6 binds the id again for the WHERE clause, so a row is matched by the object's
        // current id.
        return "UPDATE OR ABORT `WiFi` SET `id` = ?,`ssid` = ?,`key` = ?,`type` = ?,`isHidden` = ? WHERE `id` = ?";
      }

      @Override
      public void e(d.u.a.f_2 statement,
          WiFi value) {
        statement.A(1, value.id);
        if (value.ssid == null) {
          statement.T(2);
        } else {
          statement.y(2, value.ssid);
        }
        if (value.key == null) {
          statement.T(3);
        } else {
          statement.y(3, value.key);
        }
        final String _tmp;
        _tmp = value.type.getType();
        if (_tmp == null) {
          statement.T(4);
        } else {
          statement.y(4, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isHidden ? 1 : 0;
        statement.A(5, _tmp_1);
        statement.A(6, value.id);
      }
    };
  }

  @Override
  public void insert(WiFi wiFi) {
    database.b();
    database.c();
    try {
      // runs the UPDATE statement; the statement is released on failure and after success
      final f_2<WiFi> _adapter = __updateAdapterOfWiFi;
      final d.u.a.f_2 _stmt = _adapter.a();
      try {
        _adapter.e(_stmt, wiFi);
        _stmt.H();
      } catch (Throwable _error) {
        _adapter.d(_stmt);
        throw _error;
      }
      if (_stmt == _adapter.c) {
        _adapter.a_4.set(false);
      }
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * All rows share one statement within the same try; an empty list binds nothing.
   */
  @Override
  public void insertAll(List<WiFi> wiFis) {
    database.b();
    database.c();
    try {
      // one statement is reused for all rows and released afterwards
      final g_2<WiFi> _adapter = insertionAdapter;
      final d.u.a.f_2 _stmt = _adapter.a();
      try {
        final Iterator<WiFi> _iterator = wiFis.iterator();
        while (_iterator.hasNext()) {
          _adapter.e(_stmt, _iterator.next());
          _stmt.g0();
        }
      } finally {
        _adapter.d(_stmt);
      }
      database.n();
    } finally {
      database.f();
    }
  }

  @Override
  public List<WiFi> getAll() {
    final o _statement = o.l("SELECT * FROM WiFi", 0);
    database.b();
    final Cursor _cursor = d.s.u.b_2.b(database, _statement, false, null);
    try {
      // Columns are found by name once, so the column order of SELECT * does not matter.
      final int _cursorIndexOfId = d.r.a.C(_cursor, "id");
      final int _cursorIndexOfSsid = d.r.a.C(_cursor, "ssid");
      final int _cursorIndexOfKey = d.r.a.C(_cursor, "key");
      final int _cursorIndexOfType = d.r.a.C(_cursor, "type");
      final int _cursorIndexOfIsHidden = d.r.a.C(_cursor, "isHidden");
      // The list is presized to the row count.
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
        // Stored type text that matches no getType value gives a null type.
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
      // The cursor is closed even if building a row throws.
      _cursor.close();
      _statement.o();
    }
  }

  @Override
  public LiveData<List<WiFi>> getAllLive() {
    // Sorted by ssid, unlike getAll, whose query has no ORDER BY and so no fixed order.
    final o _statement = o.l("SELECT * FROM WiFi ORDER BY ssid", 0);
    return database.e_4.b(new String[]{"WiFi"}, false, new Callable<List<WiFi>>() {
      @Override
      public List<WiFi> call() {
        // Each call re-reads the whole table with the same statement.
        final Cursor _cursor = d.s.u.b_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = d.r.a.C(_cursor, "id");
          final int _cursorIndexOfSsid = d.r.a.C(_cursor, "ssid");
          final int _cursorIndexOfKey = d.r.a.C(_cursor, "key");
          final int _cursorIndexOfType = d.r.a.C(_cursor, "type");
          final int _cursorIndexOfIsHidden = d.r.a.C(_cursor, "isHidden");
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
          // Only the cursor is closed here; the shared statement stays open between calls until
          // finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.o();
      }
    });
  }
}
