/*
 * Stores and lists googlepay_info rows, each holding only a billingMethodId: insert writes all
 * given entities with insert-or-replace in one transaction, and selectAll reads every row back
 * into a new entity.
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
 * Room DAO for the googlepay_info table, written in the shape room-compiler 2.6.1 generates. BillingMethodDao
 * reads these rows back joined to billing by billingMethodId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GooglePayInfoDao_Impl implements GooglePayInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GooglePayInfoEntity> __insertionAdapterOfGooglePayInfoEntity;

  public GooglePayInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGooglePayInfoEntity = new EntityInsertionAdapter<GooglePayInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Replace drops any row that clashes on a unique key before inserting this one.
        return "INSERT OR REPLACE INTO `googlepay_info` (`billingMethodId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GooglePayInfoEntity value) {
        statement.bindLong(1, value.getBillingMethodId());
      }
    };
  }

  /**
   * All rows are written in one transaction; returns one row id per argument, in order.
   */
  @Override
  public Long[] insert(final GooglePayInfoEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per entity in argument order; if an insert fails the transaction rolls back and
      // none of this call's rows remain.
      Long[] _result = __insertionAdapterOfGooglePayInfoEntity.insertAndReturnIdsArrayBox(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GooglePayInfoEntity> selectAll() {
    final String _sql = "SELECT * FROM googlepay_info";
    // Takes a pooled query with zero arguments, handed back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws before reading any row if the result has no billingMethodId column.
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final List<GooglePayInfoEntity> _result = new ArrayList<GooglePayInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        // Each row yields one entity; an empty table gives an empty list.
        _result.add(new GooglePayInfoEntity(_tmpBillingMethodId));
      }
      return _result;
    } finally {
      // The cursor and pooled query are released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No converters: the single column is an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
