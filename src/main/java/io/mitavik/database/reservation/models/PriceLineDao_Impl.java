/*
 * Stores and reads price lines in the price_line table of a Room database, each row holding an id,
 * a zone id and three optional text fields: label, value and type. Three adapters built in the
 * constructor bind an entity's fields by position for insert, delete and update. The write methods
 * each wrap one adapter call in a transaction. selectAll maps every row back to an entity. Text
 * columns may be NULL both ways: a null field is written as SQL NULL and a NULL column is read
 * back as null.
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
public final class PriceLineDao_Impl implements PriceLineDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PriceLineEntity> __insertionAdapterOfPriceLineEntity;

  private final EntityDeletionOrUpdateAdapter<PriceLineEntity> __deletionAdapterOfPriceLineEntity;

  private final EntityDeletionOrUpdateAdapter<PriceLineEntity> __updateAdapterOfPriceLineEntity;

  public PriceLineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriceLineEntity = new EntityInsertionAdapter<PriceLineEntity>(__db) {
      @Override
      public String createQuery() {
        // With nullif, an entity whose id is 0 is inserted with a NULL id, while an entity with an
        // existing id replaces that row because of OR REPLACE.
        return "INSERT OR REPLACE INTO `price_line` (`id`,`zoneId`,`label`,`value`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PriceLineEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getZoneId());
        // A null label cannot go through bindString, so it is bound as SQL NULL; the same check
        // guards value and type below.
        if (value.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLabel());
        }
        if (value.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getValue());
        }
        if (value.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getType());
        }
      }
    };
    this.__deletionAdapterOfPriceLineEntity = new EntityDeletionOrUpdateAdapter<PriceLineEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so deleting a copy of an entity with edited label or value still
        // removes the stored row.
        return "DELETE FROM `price_line` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PriceLineEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPriceLineEntity = new EntityDeletionOrUpdateAdapter<PriceLineEntity>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: five set the columns in list order and the sixth is the id for the
        // WHERE clause.
        return "UPDATE OR ABORT `price_line` SET `id` = ?,`zoneId` = ?,`label` = ?,`value` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PriceLineEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getZoneId());
        if (value.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLabel());
        }
        if (value.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getValue());
        }
        if (value.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getType());
        }
        // Matching on the entity's own id means an entity not yet stored, with id 0, matches no
        // row and the update changes nothing.
        statement.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final PriceLineEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs form and insertAll below share the same adapter and transaction pattern; they
      // differ only in taking an array or a List.
      __insertionAdapterOfPriceLineEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends PriceLineEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure on any element of the list leaves the transaction unmarked, so endTransaction
      // discards the elements already inserted.
      __insertionAdapterOfPriceLineEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PriceLineEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction keeps the delete atomic with any outer transaction the caller has open,
      // since Room nests it inside that one.
      __deletionAdapterOfPriceLineEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PriceLineEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPriceLineEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PriceLineEntity> selectAll() {
    final String _sql = "SELECT * FROM price_line";
    // Released in the finally block so the pooled statement can be reused even when reading the
    // cursor throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // An empty table gives an empty list, never null.
      final List<PriceLineEntity> _result = new ArrayList<PriceLineEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PriceLineEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpZoneId;
        _tmpZoneId = _cursor.getInt(_cursorIndexOfZoneId);
        final String _tmpLabel;
        // isNull is checked first so that a NULL column becomes a Java null instead of whatever
        // getString yields for it.
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // Constructor arguments follow the column order id, zoneId, label, value, type.
        _item = new PriceLineEntity(_tmpId,_tmpZoneId,_tmpLabel,_tmpValue,_tmpType);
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
