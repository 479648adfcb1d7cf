/*
 * Maps the billing table and its detail tables (card_info, wallet_info, paypal_info,
 * googlepay_info) to entity objects through Room. Writes go through a reusable insert adapter or
 * one of two shared delete statements, and each write runs in its own transaction on the one
 * RoomDatabase given to the constructor. Reads take a pooled query, run it, look up column indexes
 * by name, and copy each row field by field into a new entity. They then close the cursor and
 * release the query in a finally block. Single-row lookups return null when nothing matches, list
 * queries return an empty list, and stream wraps the plain billing query in a Flow that reruns
 * when billing changes.
 */
package io.mitavik.database.mitavik.payments;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.mitavik.database.mitavik.payments.model.CardBillingMethodEntity;
import io.mitavik.database.mitavik.payments.model.GooglePayBillingMethodEntity;
import io.mitavik.database.mitavik.payments.model.PaypalBillingMethodEntity;
import io.mitavik.database.mitavik.payments.model.WalletBillingMethodEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements BillingMethodDao on one RoomDatabase. Every method except stream is blocking. Each
 * blocking database method calls assertNotSuspendingTransaction before it touches the database, so
 * calling one from inside a suspending transaction fails at that check instead of running.
 */
@SuppressWarnings("unchecked")
public final class BillingMethodDao_Impl implements BillingMethodDao {
  /**
   * The database that every transaction, query and statement here runs against. It is also passed
   * to the adapter and to both shared statements, so they compile against the same database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and binds each entity's six fields into it. Only insert
   * uses it, and insert supplies the transaction around it.
   */
  private final EntityInsertionAdapter<BillingMethodEntity> __insertionAdapterOfBillingMethodEntity;

  /**
   * Shared statement that deletes every billing row. A shared statement lends out its compiled
   * instance, so each acquire must be matched by a release once the transaction has ended.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that deletes one billing row by id. Its single placeholder is bound by delete
   * after each acquire and before the statement executes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only builds the adapter and the two shared statements. No SQL is compiled here: the library
   * calls each createQuery when a statement is first acquired.
   */
  public BillingMethodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillingMethodEntity = new EntityInsertionAdapter<BillingMethodEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a new row clashing with an existing one on a unique or primary key
        // replaces that row instead of failing, so inserting an existing id overwrites it. The
        // column order here fixes bind indexes 1 to 6 in bind below.
        return "INSERT OR REPLACE INTO `billing` (`billingMethodId`,`billingType`,`sortOrder`,`isPreferred`,`description`,`subBillingType`) VALUES (?,?,?,?,?,?)";
      }

      // Binds each field by position, in the order of the column list above. The three nullable
      // text fields are bound as SQL NULL when absent, because bindString does not take null.
      @Override
      public void bind(SupportSQLiteStatement stmt, BillingMethodEntity value) {
        // The int id is widened to long for bindLong. Every int value fits, so the stored id
        // always equals the entity's id.
        stmt.bindLong(1, value.getBillingMethodId());
        if (value.getBillingType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBillingType());
        }
        // The sort order is stored exactly as given. selectDefault later treats a row whose
        // sortOrder is 0 as the default.
        stmt.bindLong(3, value.getSortOrder());
        final int _tmp;
        // The boolean is stored as the integer 1 for true and 0 for false. The readers below turn
        // any non-zero value back into true.
        _tmp = value.isPreferred() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getSubBillingType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubBillingType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties billing. None of the detail tables used by the
        // join queries is named here.
        final String _query = "DELETE FROM billing";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the id alone. If no row has that id, the statement changes nothing and raises
        // no error.
        final String _query = "DELETE FROM billing WHERE billingMethodId == ?";
        return _query;
      }
    };
  }

  /**
   * Writes all the given entities in one transaction and returns their row ids in argument order;
   * for example, two entities give an array of two ids. If any write throws,
   * setTransactionSuccessful is never reached and the whole batch rolls back, so no partial set of
   * rows is left behind.
   */
  @Override
  public Long[] insert(final BillingMethodEntity... billingMethod) {
    // The check runs before beginTransaction, so a call from the wrong context fails without
    // leaving a transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns boxed Long row ids, one per entity. Under OR REPLACE, the id belongs to the row
      // just written, whether that row is new or replaced an older one.
      Long[] _result = __insertionAdapterOfBillingMethodEntity.insertAndReturnIdsArrayBox(billingMethod);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs whether or not the insert threw. If setTransactionSuccessful was not called first,
      // ending the transaction rolls it back.
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement before the transaction starts and releases it only after the
   * transaction ends. This keeps the compiled statement out of other callers' hands until the
   * delete is committed or rolled back.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows that executeUpdateDelete returns is dropped, so the method
      // behaves the same for an empty table as for a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in the same finally block as endTransaction, so the statement goes back
      // even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes at most the rows whose billingMethodId equals the argument; for example, delete(7)
   * removes the row with id 7 and leaves all others untouched. The steps mirror deleteAll: acquire
   * the statement, bind, run in a transaction, then release.
   */
  @Override
  public void delete(final int billingMethodId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // SQLite numbers placeholders from 1, so the single ? in the query is index 1.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, billingMethodId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Reads every billing row without a join, in whatever order SQLite returns them, because there
   * is no ORDER BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<BillingMethodEntity> selectAll() {
    final String _sql = "SELECT * FROM billing";
    // The second argument is the number of placeholders to bind, zero here. The pooled query goes
    // back to its pool through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned, without copying it first; null means no
    // cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop. If a column is missing from the
      // result, getColumnIndexOrThrow throws instead of letting a wrong field be read.
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "subBillingType");
      // The list is sized from getCount, so it does not need to grow as rows are added.
      final List<BillingMethodEntity> _result = new ArrayList<BillingMethodEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillingMethodEntity _item;
        final int _tmpBillingMethodId;
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final String _tmpBillingType;
        // Each text column is checked with isNull first, so a SQL NULL becomes a Java null and is
        // never read as a string.
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmpBillingType = null;
        } else {
          _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        // Any non-zero stored value becomes true; for example, 1 gives true and 0 gives false.
        _tmpPreferred = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubBillingType;
        if (_cursor.isNull(_cursorIndexOfSubBillingType)) {
          _tmpSubBillingType = null;
        } else {
          _tmpSubBillingType = _cursor.getString(_cursorIndexOfSubBillingType);
        }
        // Arguments follow the insert's column order: id, type, sort order, preferred flag,
        // description, sub-type.
        _item = new BillingMethodEntity(_tmpBillingMethodId,_tmpBillingType,_tmpSortOrder,_tmpPreferred,_tmpDescription,_tmpSubBillingType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a column lookup throws, so the pooled
      // query always returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose sortOrder is 0, or null if no row has that value. There is no ORDER BY,
   * so when several rows share sortOrder 0, LIMIT 1 leaves the choice to SQLite; rows with
   * sortOrders 0, 0 and 3 give one of the first two.
   */
  @Override
  public BillingMethodEntity selectDefault() {
    final String _sql = "SELECT * FROM billing WHERE sortOrder == 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "subBillingType");
      final BillingMethodEntity _result;
      // moveToFirst is false on an empty result. That sends the method to the null branch instead
      // of reading from an invalid cursor position.
      if(_cursor.moveToFirst()) {
        final int _tmpBillingMethodId;
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final String _tmpBillingType;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmpBillingType = null;
        } else {
          _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubBillingType;
        if (_cursor.isNull(_cursorIndexOfSubBillingType)) {
          _tmpSubBillingType = null;
        } else {
          _tmpSubBillingType = _cursor.getString(_cursorIndexOfSubBillingType);
        }
        _result = new BillingMethodEntity(_tmpBillingMethodId,_tmpBillingType,_tmpSortOrder,_tmpPreferred,_tmpDescription,_tmpSubBillingType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one billing row by id and returns null when no row has it. The int argument is bound
   * as a long into the single placeholder.
   */
  @Override
  public BillingMethodEntity selectBillingMethod(final int billingMethodId) {
    final String _sql = "SELECT * FROM billing WHERE billingMethodId == ? LIMIT 1";
    // Declares one placeholder to match the single ? in the query. The count given here must agree
    // with the binds that follow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, billingMethodId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "subBillingType");
      final BillingMethodEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpBillingMethodId;
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final String _tmpBillingType;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmpBillingType = null;
        } else {
          _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubBillingType;
        if (_cursor.isNull(_cursorIndexOfSubBillingType)) {
          _tmpSubBillingType = null;
        } else {
          _tmpSubBillingType = _cursor.getString(_cursorIndexOfSubBillingType);
        }
        _result = new BillingMethodEntity(_tmpBillingMethodId,_tmpBillingType,_tmpSortOrder,_tmpPreferred,_tmpDescription,_tmpSubBillingType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Joins billing with card_info on the id and returns the combined row as a card entity. It
   * returns null when either table lacks the id, so a billing row with no card_info row gives null
   * here even though selectBillingMethod would find it.
   */
  @Override
  public CardBillingMethodEntity selectCardBillingMethod(final int billingMethodId) {
    // The id is compared in both tables, although the ON clause already makes the two equal. Each
    // comparison has its own placeholder, so the same value is bound twice.
    final String _sql = "SELECT * FROM billing INNER JOIN card_info ON card_info.billingMethodId = billing.billingMethodId WHERE card_info.billingMethodId = ? AND billing.billingMethodId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, billingMethodId);
    // The second bind fills the second ?. An unbound placeholder is NULL, and comparing with NULL
    // never matches, so skipping this bind would make the query return nothing.
    _argIndex = 2;
    _statement.bindLong(_argIndex, billingMethodId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "subBillingType");
      // SELECT * over the join returns billingMethodId twice, once from each table. The lookup is
      // by that same name, so this index and the first one resolve alike, and the ON clause
      // guarantees both copies hold the same id in any case.
      final int _cursorIndexOfBillingMethodId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      // The card_info columns start here. Expiry month and year are read as ints, and the five
      // card text fields that follow each map SQL NULL to null.
      final int _cursorIndexOfExpiryMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryMonth");
      final int _cursorIndexOfExpiryYear = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryYear");
      final int _cursorIndexOfLast4Digits = CursorUtil.getColumnIndexOrThrow(_cursor, "last4Digits");
      final int _cursorIndexOfExternalSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "externalSourceType");
      final int _cursorIndexOfCardBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBrand");
      final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final CardBillingMethodEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpBillingMethodId;
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final String _tmpBillingType;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmpBillingType = null;
        } else {
          _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubBillingType;
        if (_cursor.isNull(_cursorIndexOfSubBillingType)) {
          _tmpSubBillingType = null;
        } else {
          _tmpSubBillingType = _cursor.getString(_cursorIndexOfSubBillingType);
        }
        _cursor.getInt(_cursorIndexOfBillingMethodId_1);
        final int _tmpExpiryMonth;
        _tmpExpiryMonth = _cursor.getInt(_cursorIndexOfExpiryMonth);
        final int _tmpExpiryYear;
        _tmpExpiryYear = _cursor.getInt(_cursorIndexOfExpiryYear);
        final String _tmpLast4Digits;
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
        // The first six arguments come from billing and the remaining seven from card_info, in the
        // order the constructor takes them.
        _result = new CardBillingMethodEntity(_tmpBillingMethodId,_tmpBillingType,_tmpSortOrder,_tmpPreferred,_tmpDescription,_tmpSubBillingType,_tmpExpiryMonth,_tmpExpiryYear,_tmpLast4Digits,_tmpExternalSourceType,_tmpCardBrand,_tmpCardStatus,_tmpZipCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one card entity for each billing row that has a matching card_info row. Billing rows
   * of other types drop out of the inner join, and if no rows match, the result is an empty list.
   */
  @Override
  public List<CardBillingMethodEntity> selectAllCardBillingMethod() {
    // There is no WHERE clause and no ORDER BY, so every joined pair is returned, in no fixed
    // order.
    final String _sql = "SELECT * FROM billing INNER JOIN card_info ON card_info.billingMethodId = billing.billingMethodId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "subBillingType");
      final int _cursorIndexOfBillingMethodId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfExpiryMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryMonth");
      final int _cursorIndexOfExpiryYear = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryYear");
      final int _cursorIndexOfLast4Digits = CursorUtil.getColumnIndexOrThrow(_cursor, "last4Digits");
      final int _cursorIndexOfExternalSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "externalSourceType");
      final int _cursorIndexOfCardBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBrand");
      final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final List<CardBillingMethodEntity> _result = new ArrayList<CardBillingMethodEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CardBillingMethodEntity _item;
        final int _tmpBillingMethodId;
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final String _tmpBillingType;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmpBillingType = null;
        } else {
          _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubBillingType;
        if (_cursor.isNull(_cursorIndexOfSubBillingType)) {
          _tmpSubBillingType = null;
        } else {
          _tmpSubBillingType = _cursor.getString(_cursorIndexOfSubBillingType);
        }
        _cursor.getInt(_cursorIndexOfBillingMethodId_1);
        final int _tmpExpiryMonth;
        _tmpExpiryMonth = _cursor.getInt(_cursorIndexOfExpiryMonth);
        final int _tmpExpiryYear;
        _tmpExpiryYear = _cursor.getInt(_cursorIndexOfExpiryYear);
        final String _tmpLast4Digits;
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
        _item = new CardBillingMethodEntity(_tmpBillingMethodId,_tmpBillingType,_tmpSortOrder,_tmpPreferred,_tmpDescription,_tmpSubBillingType,_tmpExpiryMonth,_tmpExpiryYear,_tmpLast4Digits,_tmpExternalSourceType,_tmpCardBrand,_tmpCardStatus,_tmpZipCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Has the same structure as the card lookup but joins wallet_info instead. It returns null
   * unless both tables hold the id, and it binds the id into both placeholders.
   */
  @Override
  public WalletBillingMethodEntity selectWalletBillingMethod(final int billingMethodId) {
    final String _sql = "SELECT * FROM billing INNER JOIN wallet_info ON wallet_info.billingMethodId = billing.billingMethodId WHERE wallet_info.billingMethodId = ? AND billing.billingMethodId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, billingMethodId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, billingMethodId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "subBillingType");
      final int _cursorIndexOfBillingMethodId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      // balance and replenishmentAmount are read with getDouble. The eight name and address text
      // columns after them each map SQL NULL to null.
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
      final WalletBillingMethodEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpBillingMethodId;
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final String _tmpBillingType;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmpBillingType = null;
        } else {
          _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubBillingType;
        if (_cursor.isNull(_cursorIndexOfSubBillingType)) {
          _tmpSubBillingType = null;
        } else {
          _tmpSubBillingType = _cursor.getString(_cursorIndexOfSubBillingType);
        }
        // The second id column is read again here. The entity still takes its id from the first
        // read, and the join makes the two equal.
        _cursor.getInt(_cursorIndexOfBillingMethodId_1);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        final double _tmpReplenishmentAmount;
        _tmpReplenishmentAmount = _cursor.getDouble(_cursorIndexOfReplenishmentAmount);
        final String _tmpFirstname;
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
        // Sixteen arguments in total: the six billing fields, then balance, replenishment amount,
        // and the eight text fields in table order.
        _result = new WalletBillingMethodEntity(_tmpBillingMethodId,_tmpBillingType,_tmpSortOrder,_tmpPreferred,_tmpDescription,_tmpSubBillingType,_tmpBalance,_tmpReplenishmentAmount,_tmpFirstname,_tmpLastname,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpState,_tmpCountry,_tmpZipcode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every billing row that has a wallet_info row, as wallet entities. The inner join leaves
   * out rows of other types, and an empty join gives an empty list.
   */
  @Override
  public List<WalletBillingMethodEntity> selectAllWalletBillingMethod() {
    // There is no WHERE clause, so every billing row paired with a wallet_info row comes back, in
    // no fixed order.
    final String _sql = "SELECT * FROM billing INNER JOIN wallet_info ON wallet_info.billingMethodId = billing.billingMethodId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "subBillingType");
      final int _cursorIndexOfBillingMethodId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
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
      final List<WalletBillingMethodEntity> _result = new ArrayList<WalletBillingMethodEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WalletBillingMethodEntity _item;
        final int _tmpBillingMethodId;
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final String _tmpBillingType;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmpBillingType = null;
        } else {
          _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubBillingType;
        if (_cursor.isNull(_cursorIndexOfSubBillingType)) {
          _tmpSubBillingType = null;
        } else {
          _tmpSubBillingType = _cursor.getString(_cursorIndexOfSubBillingType);
        }
        _cursor.getInt(_cursorIndexOfBillingMethodId_1);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        final double _tmpReplenishmentAmount;
        _tmpReplenishmentAmount = _cursor.getDouble(_cursorIndexOfReplenishmentAmount);
        final String _tmpFirstname;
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
        _item = new WalletBillingMethodEntity(_tmpBillingMethodId,_tmpBillingType,_tmpSortOrder,_tmpPreferred,_tmpDescription,_tmpSubBillingType,_tmpBalance,_tmpReplenishmentAmount,_tmpFirstname,_tmpLastname,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpState,_tmpCountry,_tmpZipcode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Joins billing with paypal_info for one id and returns the combined entity. It returns null
   * when the id is absent from either table.
   */
  @Override
  public PaypalBillingMethodEntity selectPaypalBillingMethod(final int billingMethodId) {
    final String _sql = "SELECT * FROM billing INNER JOIN paypal_info ON paypal_info.billingMethodId = billing.billingMethodId WHERE paypal_info.billingMethodId = ? AND billing.billingMethodId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, billingMethodId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, billingMethodId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "subBillingType");
      final int _cursorIndexOfBillingMethodId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      // createdUtc is read as plain text. No date parsing happens here, so the entity gets exactly
      // the stored string, or null.
      final int _cursorIndexOfCreatedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "createdUtc");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final PaypalBillingMethodEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpBillingMethodId;
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final String _tmpBillingType;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmpBillingType = null;
        } else {
          _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubBillingType;
        if (_cursor.isNull(_cursorIndexOfSubBillingType)) {
          _tmpSubBillingType = null;
        } else {
          _tmpSubBillingType = _cursor.getString(_cursorIndexOfSubBillingType);
        }
        _cursor.getInt(_cursorIndexOfBillingMethodId_1);
        final String _tmpCreatedUtc;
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
        // Eight arguments: the six billing fields, then createdUtc and name from paypal_info.
        _result = new PaypalBillingMethodEntity(_tmpBillingMethodId,_tmpBillingType,_tmpSortOrder,_tmpPreferred,_tmpDescription,_tmpSubBillingType,_tmpCreatedUtc,_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every billing row joined to its paypal_info row. Billing rows without one are left out,
   * and if there are none at all, the result is an empty list.
   */
  @Override
  public List<PaypalBillingMethodEntity> selectAllPaypalBillingMethod() {
    final String _sql = "SELECT * FROM billing INNER JOIN paypal_info ON paypal_info.billingMethodId = billing.billingMethodId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "subBillingType");
      final int _cursorIndexOfBillingMethodId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfCreatedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "createdUtc");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<PaypalBillingMethodEntity> _result = new ArrayList<PaypalBillingMethodEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaypalBillingMethodEntity _item;
        final int _tmpBillingMethodId;
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final String _tmpBillingType;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmpBillingType = null;
        } else {
          _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubBillingType;
        if (_cursor.isNull(_cursorIndexOfSubBillingType)) {
          _tmpSubBillingType = null;
        } else {
          _tmpSubBillingType = _cursor.getString(_cursorIndexOfSubBillingType);
        }
        _cursor.getInt(_cursorIndexOfBillingMethodId_1);
        final String _tmpCreatedUtc;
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
        _item = new PaypalBillingMethodEntity(_tmpBillingMethodId,_tmpBillingType,_tmpSortOrder,_tmpPreferred,_tmpDescription,_tmpSubBillingType,_tmpCreatedUtc,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the googlepay_info join for one id. Only billing's six columns are copied into the
   * entity, so the join serves to confirm that a googlepay_info row exists, and the result is null
   * when it does not.
   */
  @Override
  public GooglePayBillingMethodEntity selectGooglePayBillingMethod(final int billingMethodId) {
    final String _sql = "SELECT * FROM billing INNER JOIN googlepay_info ON googlepay_info.billingMethodId = billing.billingMethodId WHERE googlepay_info.billingMethodId = ? AND billing.billingMethodId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, billingMethodId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, billingMethodId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "subBillingType");
      // No googlepay_info column other than the id is looked up, so any other columns in that
      // table never reach the entity.
      final int _cursorIndexOfBillingMethodId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final GooglePayBillingMethodEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpBillingMethodId;
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final String _tmpBillingType;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmpBillingType = null;
        } else {
          _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubBillingType;
        if (_cursor.isNull(_cursorIndexOfSubBillingType)) {
          _tmpSubBillingType = null;
        } else {
          _tmpSubBillingType = _cursor.getString(_cursorIndexOfSubBillingType);
        }
        _cursor.getInt(_cursorIndexOfBillingMethodId_1);
        _result = new GooglePayBillingMethodEntity(_tmpBillingMethodId,_tmpBillingType,_tmpSortOrder,_tmpPreferred,_tmpDescription,_tmpSubBillingType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the billing rows that have a googlepay_info row. As in the single lookup, only billing's
   * columns are copied, so the join acts as a filter on type.
   */
  @Override
  public List<GooglePayBillingMethodEntity> selectAllGooglePayBillingMethod() {
    final String _sql = "SELECT * FROM billing INNER JOIN googlepay_info ON googlepay_info.billingMethodId = billing.billingMethodId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "subBillingType");
      final int _cursorIndexOfBillingMethodId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      final List<GooglePayBillingMethodEntity> _result = new ArrayList<GooglePayBillingMethodEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GooglePayBillingMethodEntity _item;
        final int _tmpBillingMethodId;
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        final String _tmpBillingType;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmpBillingType = null;
        } else {
          _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubBillingType;
        if (_cursor.isNull(_cursorIndexOfSubBillingType)) {
          _tmpSubBillingType = null;
        } else {
          _tmpSubBillingType = _cursor.getString(_cursorIndexOfSubBillingType);
        }
        _cursor.getInt(_cursorIndexOfBillingMethodId_1);
        _item = new GooglePayBillingMethodEntity(_tmpBillingMethodId,_tmpBillingType,_tmpSortOrder,_tmpPreferred,_tmpDescription,_tmpSubBillingType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow that runs the billing query when collected and reruns it each time Room reports
   * that billing changed, emitting a new list each run. Writes to the detail tables alone do not
   * cause a new emission, because only billing is observed.
   */
  @Override
  public Flow<List<BillingMethodEntity>> stream() {
    final String _sql = "SELECT * FROM billing";
    // The query is acquired once and reused by every run of the callable, so it cannot be released
    // after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run is not wrapped in a transaction. The array names the tables whose
    // changes trigger a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"billing"}, new Callable<List<BillingMethodEntity>>() {
      @Override
      public List<BillingMethodEntity> call() throws Exception {
        // Each run opens its own cursor and closes it in the finally block. Only the query object
        // outlives a run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
          final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreferred");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSubBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "subBillingType");
          final List<BillingMethodEntity> _result = new ArrayList<BillingMethodEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BillingMethodEntity _item;
            final int _tmpBillingMethodId;
            _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
            final String _tmpBillingType;
            if (_cursor.isNull(_cursorIndexOfBillingType)) {
              _tmpBillingType = null;
            } else {
              _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpPreferred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPreferred);
            _tmpPreferred = _tmp != 0;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSubBillingType;
            if (_cursor.isNull(_cursorIndexOfSubBillingType)) {
              _tmpSubBillingType = null;
            } else {
              _tmpSubBillingType = _cursor.getString(_cursorIndexOfSubBillingType);
            }
            _item = new BillingMethodEntity(_tmpBillingMethodId,_tmpBillingType,_tmpSortOrder,_tmpPreferred,_tmpDescription,_tmpSubBillingType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays held because the next rerun of
          // this same callable uses it again.
          _cursor.close();
        }
      }

      // The shared query is released when the garbage collector finalizes this callable, which can
      // happen only after nothing still refers to it. The moment of release is up to the
      // collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because no converter classes are needed: every column is read directly
   * as an int, double or String, and the preferred flag is stored as an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
