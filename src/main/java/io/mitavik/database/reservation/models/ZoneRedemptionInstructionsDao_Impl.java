/*
 * Reads and writes rows of the zone_redemption_instructions table as
 * ZoneRedemptionInstructionsEntity objects through Room. The constructor builds three statement
 * adapters on one RoomDatabase: insert-or-replace, delete by id and update by id. Each adapter
 * maps the entity's getters to SQL parameters in column order. Every write method wraps its
 * adapter call in its own transaction. selectAll reads every row of a plain SELECT and maps it
 * back into a new entity by column name.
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
public final class ZoneRedemptionInstructionsDao_Impl implements ZoneRedemptionInstructionsDao {
  // Shared by all three adapters and by selectAll; every method opens its transaction or cursor on
  // this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ZoneRedemptionInstructionsEntity> __insertionAdapterOfZoneRedemptionInstructionsEntity;

  private final EntityDeletionOrUpdateAdapter<ZoneRedemptionInstructionsEntity> __deletionAdapterOfZoneRedemptionInstructionsEntity;

  private final EntityDeletionOrUpdateAdapter<ZoneRedemptionInstructionsEntity> __updateAdapterOfZoneRedemptionInstructionsEntity;

  public ZoneRedemptionInstructionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZoneRedemptionInstructionsEntity = new EntityInsertionAdapter<ZoneRedemptionInstructionsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity not yet stored can carry id 0 and leave
        // the key to the column's own rule; for an INTEGER PRIMARY KEY, SQLite assigns the next
        // rowid. A nonzero id that clashes with an existing row replaces that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `zone_redemption_instructions` (`id`,`zoneId`,`sortOrder`,`instruction`,`imageUrl`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZoneRedemptionInstructionsEntity value) {
        // Parameter indexes follow the column list above, 1 to 5; the two text columns bind NULL
        // when their getter returns null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getZoneId());
        stmt.bindLong(3, value.getSortOrder());
        if (value.getInstruction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInstruction());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
      }
    };
    this.__deletionAdapterOfZoneRedemptionInstructionsEntity = new EntityDeletionOrUpdateAdapter<ZoneRedemptionInstructionsEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the entity's other fields play no part in which row is
        // removed.
        return "DELETE FROM `zone_redemption_instructions` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZoneRedemptionInstructionsEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfZoneRedemptionInstructionsEntity = new EntityDeletionOrUpdateAdapter<ZoneRedemptionInstructionsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw; when no row has the
        // id, zero rows change and no error is raised.
        return "UPDATE OR ABORT `zone_redemption_instructions` SET `id` = ?,`zoneId` = ?,`sortOrder` = ?,`instruction` = ?,`imageUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZoneRedemptionInstructionsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getZoneId());
        stmt.bindLong(3, value.getSortOrder());
        if (value.getInstruction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInstruction());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        // The WHERE id uses the same getter as the SET id, so this update can never move a row to
        // a new key. It rewrites the other four columns of the row that already holds that id.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final ZoneRedemptionInstructionsEntity... zoneRedemptionInstructions) {
    // Fails fast if called inside one of Room's suspending transactions, where this blocking call
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the rows already written.
      __insertionAdapterOfZoneRedemptionInstructionsEntity.insert(zoneRedemptionInstructions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends ZoneRedemptionInstructionsEntity> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list runs no statements and commits an empty transaction.
      __insertionAdapterOfZoneRedemptionInstructionsEntity.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ZoneRedemptionInstructionsEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, but it is dropped here, so deleting an entity
      // whose id is absent ends silently.
      __deletionAdapterOfZoneRedemptionInstructionsEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ZoneRedemptionInstructionsEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfZoneRedemptionInstructionsEntity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ZoneRedemptionInstructionsEntity> selectAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite yields them, not sorted by
    // sortOrder.
    final String _sql = "SELECT * FROM zone_redemption_instructions";
    // The count is zero because the SQL has no parameters. The statement comes from a shared pool,
    // and the finally block must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, so the mapping holds whatever column
      // order SELECT * returns; a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      // getCount only sizes the list; an empty table gives an empty list, never null.
      final List<ZoneRedemptionInstructionsEntity> _result = new ArrayList<ZoneRedemptionInstructionsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ZoneRedemptionInstructionsEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpZoneId;
        _tmpZoneId = _cursor.getInt(_cursorIndexOfZoneId);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final String _tmpInstruction;
        // isNull is checked first so a stored NULL stays null in the entity instead of being read
        // through getString.
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        // Argument order must match the entity constructor: id, zoneId, sortOrder, instruction,
        // imageUrl.
        _item = new ZoneRedemptionInstructionsEntity(_tmpId,_tmpZoneId,_tmpSortOrder,_tmpInstruction,_tmpImageUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a lookup or row mapping throws, so the cursor is closed and the pooled
      // statement returned on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps directly to a long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
