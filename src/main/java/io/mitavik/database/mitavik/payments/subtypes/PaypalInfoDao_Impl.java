/*
 * Stores and lists paypal_info rows. The constructor prepares an insert-or-replace adapter that
 * binds billingMethodId, createdUtc and name in that order; insert writes all given entities in
 * one transaction, and selectAll reads every row back by column name into new entities.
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
 * Room DAO for the paypal_info table, written in the shape room-compiler 2.6.1 generates. BillingMethodDao
 * reads these rows back joined to billing by billingMethodId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaypalInfoDao_Impl implements PaypalInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaypalInfoEntity> __insertionAdapterOfPaypalInfoEntity;

  public PaypalInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaypalInfoEntity = new EntityInsertionAdapter<PaypalInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Replace deletes any row that clashes on a unique key, so a later entity with the same
        // key overwrites both text columns, even with nulls.
        return "INSERT OR REPLACE INTO `paypal_info` (`billingMethodId`,`createdUtc`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PaypalInfoEntity value) {
        // The int id is widened to a long for SQLite.
        statement.bindLong(1, value.getBillingMethodId());
        // createdUtc is stored as text exactly as given; no date parsing happens here.
        if (value.getCreatedUtc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCreatedUtc());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
      }
    };
  }

  /**
   * All rows are written in one transaction; returns one row id per argument, in order.
   */
  @Override
  public Long[] insert(final PaypalInfoEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back one per entity in argument order; zero entities give an empty array.
      Long[] _result = __insertionAdapterOfPaypalInfoEntity.insertAndReturnIdsArrayBox(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Unless setTransactionSuccessful was reached, which happens only when every insert
      // succeeded, this rolls back the whole call.
      __db.endTransaction();
    }
  }

  @Override
  public List<PaypalInfoEntity> selectAll() {
    final String _sql = "SELECT * FROM paypal_info";
    // Pooled query with no bind arguments, returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name lookups happen once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfCreatedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "createdUtc");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<PaypalInfoEntity> _result = new ArrayList<PaypalInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final String _tmpCreatedUtc;
        // A NULL column maps to a null field; otherwise the stored string is returned.
        if (_cursor.isNull(_cursorIndexOfCreatedUtc)) {
          _tmpCreatedUtc = null;
        } else {
          _tmpCreatedUtc = _cursor.getString(_cursorIndexOfCreatedUtc);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // Positional arguments must follow the PaypalInfoEntity constructor order.
        _result.add(new PaypalInfoEntity(_tmpBillingMethodId,_tmpCreatedUtc,_tmpName));
      }
      return _result;
    } finally {
      // Runs on every path, so the cursor and pooled query are released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
