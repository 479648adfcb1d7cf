/*
 * Stores and reads GPS points in the gps_points table of a Room database, each row holding an id,
 * a zone id and a longitude/latitude pair. The constructor builds three statement adapters for
 * insert, delete and update, all bound to the same database. Each write method runs one adapter
 * inside its own transaction. selectAll reads every row through a pooled query and a cursor.
 */
package io.mitavik.database.reservation.models;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GpsPointsDao_Impl implements GpsPointsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GpsPointsEntity> __insertionAdapterOfGpsPointsEntity;

  private final EntityDeletionOrUpdateAdapter<GpsPointsEntity> __deletionAdapterOfGpsPointsEntity;

  private final EntityDeletionOrUpdateAdapter<GpsPointsEntity> __updateAdapterOfGpsPointsEntity;

  public GpsPointsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGpsPointsEntity = new EntityInsertionAdapter<GpsPointsEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose key already exists instead of failing, and
        // nullif stores an id of 0 as NULL, so 0 serves as "no id yet".
        return "INSERT OR REPLACE INTO `gps_points` (`id`,`zoneId`,`longitude`,`latitude`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GpsPointsEntity value) {
        // Parameters are numbered from 1 in the order of the column list above, so reordering
        // these binds would write values into the wrong columns.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getZoneId());
        statement.bindDouble(3, value.getLongitude());
        statement.bindDouble(4, value.getLatitude());
      }
    };
    this.__deletionAdapterOfGpsPointsEntity = new EntityDeletionOrUpdateAdapter<GpsPointsEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so the entity's other fields play no part, and an id with
        // no row deletes nothing.
        return "DELETE FROM `gps_points` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GpsPointsEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGpsPointsEntity = new EntityDeletionOrUpdateAdapter<GpsPointsEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and as the match at position 5, always the same
        // number, so an update never moves a row to another key; OR ABORT fails the statement with
        // an exception on a constraint violation.
        return "UPDATE OR ABORT `gps_points` SET `id` = ?,`zoneId` = ?,`longitude` = ?,`latitude` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GpsPointsEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getZoneId());
        statement.bindDouble(3, value.getLongitude());
        statement.bindDouble(4, value.getLatitude());
        statement.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(final GpsPointsEntity... items) {
    // Room check that throws if this is called from inside a coroutine-based transaction; it runs
    // before a transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every item goes in under one transaction: if any insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back all of them.
      __insertionAdapterOfGpsPointsEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends GpsPointsEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGpsPointsEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GpsPointsEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGpsPointsEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GpsPointsEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGpsPointsEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GpsPointsEntity> selectAll() {
    final String _sql = "SELECT * FROM gps_points";
    // Borrowed from Room's statement pool with zero bind arguments, and returned in the finally
    // block only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before any row is read, and each lookup throws
      // if the column is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      // Presized to the row count, so an empty table returns an empty list rather than null.
      final List<GpsPointsEntity> _result = new ArrayList<GpsPointsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GpsPointsEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpZoneId;
        _tmpZoneId = _cursor.getInt(_cursorIndexOfZoneId);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item = new GpsPointsEntity(_tmpId,_tmpZoneId,_tmpLongitude,_tmpLatitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
