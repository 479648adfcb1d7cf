/*
 * Writes and reads card_info rows for a RoomDatabase. The constructor prepares one
 * insert-or-replace adapter whose bind step maps an entity's eight fields to parameters in column
 * order. insert runs that adapter for all given entities inside one transaction, and selectAll
 * runs SELECT * and rebuilds entities from the cursor by column name. Both methods refuse to run
 * while a suspending transaction is open.
 */
package io.mitavik.database.mitavik.payments.subtypes;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the card_info table, written in the shape room-compiler 2.6.1 generates. BillingMethodDao
 * reads these rows back joined to billing by billingMethodId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CardInfoDao_Impl implements CardInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CardInfoEntity> __insertionAdapterOfCardInfoEntity;

  public CardInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardInfoEntity = new EntityInsertionAdapter<CardInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // On a clash with a unique key the old row is deleted and this one inserted, so every
        // column takes the new entity's values, nulls included, rather than being merged.
        return "INSERT OR REPLACE INTO `card_info` (`billingMethodId`,`expiryMonth`,`expiryYear`,`last4Digits`,`externalSourceType`,`cardBrand`,`cardStatus`,`zipCode`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CardInfoEntity value) {
        // The three numeric fields are non-null ints widened to SQLite integers; only the five
        // string fields can be null.
        statement.bindLong(1, value.getBillingMethodId());
        statement.bindLong(2, value.getExpiryMonth());
        statement.bindLong(3, value.getExpiryYear());
        // bindString rejects null, so each nullable string is bound as SQL NULL instead.
        if (value.getLast4Digits() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLast4Digits());
        }
        if (value.getExternalSourceType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getExternalSourceType());
        }
        if (value.getCardBrand() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCardBrand());
        }
        if (value.getCardStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCardStatus());
        }
        if (value.getZipCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getZipCode());
        }
      }
    };
  }

  /**
   * All rows are written in one transaction; returns one row id per argument, in order.
   */
  @Override
  public Long[] insert(final CardInfoEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The array is as long as the arguments, the first id for the first entity; calling with no
      // entities writes nothing and returns an empty array.
      Long[] _result = __insertionAdapterOfCardInfoEntity.insertAndReturnIdsArrayBox(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If any insert throws, setTransactionSuccessful is skipped and ending the transaction rolls
      // back every row written in this call.
      __db.endTransaction();
    }
  }

  @Override
  public List<CardInfoEntity> selectAll() {
    final String _sql = "SELECT * FROM card_info";
    // Borrows a query object with no bind arguments from Room's shared pool; it is returned in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, so the table's column order does not
      // matter; a missing column throws before any row is read.
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfExpiryMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryMonth");
      final int _cursorIndexOfExpiryYear = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryYear");
      final int _cursorIndexOfLast4Digits = CursorUtil.getColumnIndexOrThrow(_cursor, "last4Digits");
      final int _cursorIndexOfExternalSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "externalSourceType");
      final int _cursorIndexOfCardBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBrand");
      final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<CardInfoEntity> _result = new ArrayList<CardInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final int _tmpExpiryMonth = _cursor.getInt(_cursorIndexOfExpiryMonth);
        final int _tmpExpiryYear = _cursor.getInt(_cursorIndexOfExpiryYear);
        final String _tmpLast4Digits;
        // A NULL column becomes a null field; otherwise the stored text is read as is.
        if (_cursor.isNull(_cursorIndexOfLast4Digits)) {
          _tmpLast4Digits = null;
        } else {
          _tmpLast4Digits = _cursor.getString(_cursorIndexOfLast4Digits);
        }
        final String _tmpExternalSourceType;
        if (_cursor.isNull(_cursorIndexOfExternalSourceType)) {
          _tmpExternalSourceType = null;
        } else {
          _tmpExternalSourceType = _cursor.getString(_cursorIndexOfExternalSourceType);
        }
        final String _tmpCardBrand;
        if (_cursor.isNull(_cursorIndexOfCardBrand)) {
          _tmpCardBrand = null;
        } else {
          _tmpCardBrand = _cursor.getString(_cursorIndexOfCardBrand);
        }
        final String _tmpCardStatus;
        if (_cursor.isNull(_cursorIndexOfCardStatus)) {
          _tmpCardStatus = null;
        } else {
          _tmpCardStatus = _cursor.getString(_cursorIndexOfCardStatus);
        }
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        // Arguments are positional, so their order must match the CardInfoEntity constructor.
        _result.add(new CardInfoEntity(_tmpBillingMethodId,_tmpExpiryMonth,_tmpExpiryYear,_tmpLast4Digits,_tmpExternalSourceType,_tmpCardBrand,_tmpCardStatus,_tmpZipCode));
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // All eight columns are ints or strings, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
