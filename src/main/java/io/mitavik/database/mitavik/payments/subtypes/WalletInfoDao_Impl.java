/*
 * Persists and lists wallet_info rows, each holding an int id, two double amounts and eight
 * nullable text fields. The constructor prepares an insert-or-replace adapter whose bind step
 * fills parameters 1 to 11 in column order. insert runs it for all given entities in one
 * transaction and returns their row ids, and selectAll maps every row back into an entity by
 * looking columns up by name.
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
 * Room DAO for the wallet_info table, written in the shape room-compiler 2.6.1 generates. BillingMethodDao
 * reads these rows back joined to billing by billingMethodId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletInfoDao_Impl implements WalletInfoDao {
  // Every method works through this database: insert wraps its writes in a transaction on it,
  // while selectAll only queries it.
  private final RoomDatabase __db;

  // Reused by each insert call; the statement text and bind order are fixed when it is built.
  private final EntityInsertionAdapter<WalletInfoEntity> __insertionAdapterOfWalletInfoEntity;

  public WalletInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletInfoEntity = new EntityInsertionAdapter<WalletInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders; a clash on a unique key replaces the whole
        // stored row, so no field of the old row survives.
        return "INSERT OR REPLACE INTO `wallet_info` (`billingMethodId`,`balance`,`replenishmentAmount`,`firstname`,`lastname`,`addressLine1`,`addressLine2`,`city`,`state`,`country`,`zipcode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WalletInfoEntity value) {
        statement.bindLong(1, value.getBillingMethodId());
        // The amounts are primitive doubles bound as REAL, so they are never null; a balance of
        // 12.5 is stored and read back as 12.5.
        statement.bindDouble(2, value.getBalance());
        statement.bindDouble(3, value.getReplenishmentAmount());
        // Each of the eight text fields goes through the same check because bindString rejects
        // null; a null address line is stored as SQL NULL.
        if (value.getFirstname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstname());
        }
        if (value.getLastname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLastname());
        }
        if (value.getAddressLine1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAddressLine1());
        }
        if (value.getAddressLine2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAddressLine2());
        }
        if (value.getCity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCity());
        }
        if (value.getState() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getState());
        }
        if (value.getCountry() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getCountry());
        }
        if (value.getZipcode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getZipcode());
        }
      }
    };
  }

  /**
   * All rows are written in one transaction; returns one row id per argument, in order.
   */
  @Override
  public Long[] insert(final WalletInfoEntity... entity) {
    // Rejects the call while a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity in argument order; insert() with no entities writes nothing
      // and returns an empty array.
      Long[] _result = __insertionAdapterOfWalletInfoEntity.insertAndReturnIdsArrayBox(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits if setTransactionSuccessful ran; if any insert threw, ending rolls back every row
      // of this call and the exception propagates.
      __db.endTransaction();
    }
  }

  @Override
  public List<WalletInfoEntity> selectAll() {
    final String _sql = "SELECT * FROM wallet_info";
    // Borrows a zero-argument query from the shared pool; the release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All eleven indexes are found by name before the loop, so column order in the table does
      // not matter, and a missing column fails before any entity is built.
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfReplenishmentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "replenishmentAmount");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
      // Sized from the row count; no rows give an empty list.
      final List<WalletInfoEntity> _result = new ArrayList<WalletInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        // Read with getDouble to match the REAL binding used by insert.
        final double _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        final double _tmpReplenishmentAmount = _cursor.getDouble(_cursorIndexOfReplenishmentAmount);
        final String _tmpFirstname;
        // NULL text becomes a null field; otherwise the stored string is returned.
        if (_cursor.isNull(_cursorIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        }
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        final String _tmpAddressLine1;
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _tmpAddressLine1 = null;
        } else {
          _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
        }
        final String _tmpAddressLine2;
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _tmpAddressLine2 = null;
        } else {
          _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpZipcode;
        if (_cursor.isNull(_cursorIndexOfZipcode)) {
          _tmpZipcode = null;
        } else {
          _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
        }
        // The eleven arguments are positional and must follow the WalletInfoEntity constructor
        // order, with the two amounts second and third.
        _result.add(new WalletInfoEntity(_tmpBillingMethodId,_tmpBalance,_tmpReplenishmentAmount,_tmpFirstname,_tmpLastname,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpState,_tmpCountry,_tmpZipcode));
      }
      return _result;
    } finally {
      // Frees the cursor and gives back the pooled query on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  // Only ints, doubles and strings are stored, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
