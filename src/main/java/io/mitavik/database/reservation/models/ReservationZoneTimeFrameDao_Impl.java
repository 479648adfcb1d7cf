/*
 * Stores and queries reservation time frames in the reservations_time_frame table of a Room
 * database, each row holding an id, a zone id, a start and end time, and a geohash. Times travel
 * as text: one DateTypeConverter instance turns ZonedDateTime values into strings before binding
 * and turns stored strings back into ZonedDateTime when rows are read. Insert, delete and update
 * each run one constructor-built adapter inside a transaction. selectAll takes a geohash and a
 * time window and returns the frames that match both.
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

import io.mitavik.database.core.DateTypeConverter;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReservationZoneTimeFrameDao_Impl implements ReservationZoneTimeFrameDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReservationZoneTimeFrameEntity> __insertionAdapterOfReservationZoneTimeFrameEntity;

  private final EntityDeletionOrUpdateAdapter<ReservationZoneTimeFrameEntity> __deletionAdapterOfReservationZoneTimeFrameEntity;

  private final EntityDeletionOrUpdateAdapter<ReservationZoneTimeFrameEntity> __updateAdapterOfReservationZoneTimeFrameEntity;

  // One converter shared by the insert and update adapters and by selectAll, so writes and the
  // query's bound times use the same text form.
  private final DateTypeConverter __dateTypeConverter = new DateTypeConverter();

  public ReservationZoneTimeFrameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReservationZoneTimeFrameEntity = new EntityInsertionAdapter<ReservationZoneTimeFrameEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, and OR REPLACE lets a frame with an existing
        // id overwrite the stored one.
        return "INSERT OR REPLACE INTO `reservations_time_frame` (`id`,`zoneId`,`startTime`,`endTime`,`geoHash`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ReservationZoneTimeFrameEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getZoneId());
        final String _tmp;
        // The start time is converted to text first; a null result is bound as SQL NULL because
        // bindString does not accept null.
        _tmp = __dateTypeConverter.fromZonedDateTime(value.getStartTime());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateTypeConverter.fromZonedDateTime(value.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        // The geohash is stored as given, so a query must pass the identical string to match it.
        if (value.getGeoHash() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getGeoHash());
        }
      }
    };
    this.__deletionAdapterOfReservationZoneTimeFrameEntity = new EntityDeletionOrUpdateAdapter<ReservationZoneTimeFrameEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id only; start, end and geohash of the passed entity are not
        // checked.
        return "DELETE FROM `reservations_time_frame` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ReservationZoneTimeFrameEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfReservationZoneTimeFrameEntity = new EntityDeletionOrUpdateAdapter<ReservationZoneTimeFrameEntity>(__db) {
      @Override
      public String createQuery() {
        // Both times are rewritten as text on every update, using the same conversion as insert,
        // so an updated row still compares consistently in selectAll.
        return "UPDATE OR ABORT `reservations_time_frame` SET `id` = ?,`zoneId` = ?,`startTime` = ?,`endTime` = ?,`geoHash` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ReservationZoneTimeFrameEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getZoneId());
        final String _tmp;
        _tmp = __dateTypeConverter.fromZonedDateTime(value.getStartTime());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateTypeConverter.fromZonedDateTime(value.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        if (value.getGeoHash() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getGeoHash());
        }
        // Sixth placeholder is the WHERE id, bound to the same id as the first, so the row keeps
        // its key.
        statement.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final ReservationZoneTimeFrameEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All frames in one call are inserted together or, if any insert throws, none remain after
      // endTransaction.
      __insertionAdapterOfReservationZoneTimeFrameEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends ReservationZoneTimeFrameEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReservationZoneTimeFrameEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReservationZoneTimeFrameEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReservationZoneTimeFrameEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReservationZoneTimeFrameEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update that throws leaves the transaction unmarked, so endTransaction rolls it back.
      __updateAdapterOfReservationZoneTimeFrameEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReservationZoneTimeFrameEntity> selectAll(String hash, ZonedDateTime startTime,
      ZonedDateTime endTime) {
    // Frames that overlap the window, touching ones included, for exactly this geoHash. Times are
    // compared as stored text.
    final String _sql = "SELECT * FROM reservations_time_frame WHERE endTime >= ? AND startTime <= ? AND geoHash = ?";
    // Three bind arguments, numbered in the order the placeholders appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp;
    // The window start fills the first placeholder, which is compared against each row's endTime,
    // not its startTime.
    _tmp = __dateTypeConverter.fromZonedDateTime(startTime);
    if (_tmp == null) {
      // Binding NULL here makes endTime >= NULL never true, so whenever the converter returns null
      // for the start, the query returns an empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The window end fills the second placeholder, compared against each row's startTime.
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __dateTypeConverter.fromZonedDateTime(endTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // A null hash is bound as NULL, and geoHash = NULL is never true in SQL, so no rows come back;
    // rows stored with a NULL geohash or NULL times can never match this query either.
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geoHash");
      // Presized to the matched row count; no match gives an empty list.
      final List<ReservationZoneTimeFrameEntity> _result = new ArrayList<ReservationZoneTimeFrameEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReservationZoneTimeFrameEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpZoneId;
        _tmpZoneId = _cursor.getInt(_cursorIndexOfZoneId);
        final ZonedDateTime _tmpStartTime;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp_2 = null;
        } else {
          // Stored text is read only when the column is not NULL and is handed to the converter in
          // either case.
          _tmp_2 = _cursor.getString(_cursorIndexOfStartTime);
        }
        _tmpStartTime = __dateTypeConverter.stringToZonedDate(_tmp_2);
        final ZonedDateTime _tmpEndTime;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfEndTime);
        }
        _tmpEndTime = __dateTypeConverter.stringToZonedDate(_tmp_3);
        final String _tmpGeoHash;
        if (_cursor.isNull(_cursorIndexOfGeoHash)) {
          _tmpGeoHash = null;
        } else {
          _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
        }
        // Each matched row becomes a new entity with the times already converted back from text.
        _item = new ReservationZoneTimeFrameEntity(_tmpId,_tmpZoneId,_tmpStartTime,_tmpEndTime,_tmpGeoHash);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list; the date converter is held in a field of this class instead.
    return Collections.emptyList();
  }
}
