/*
 * Maps UserEntity objects to rows of the UserEntity table and back through one RoomDatabase. Each
 * write method opens its own transaction, hands the entity to a prebuilt insertion, deletion or
 * update adapter (or the shared delete-all statement), and commits only if that step returns
 * without throwing. Both inserts and the update fill their first five parameters through bindUser,
 * so the column order in their SQL must match that helper. select reads at most one row and
 * rebuilds a UserEntity, turning the stored int back into an AccountType with the same converter
 * instance the writes use.
 */
package io.mitavik.database.mitavik.user;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.mitavik.database.mitavik.user.converters.AccountTypeConverter;
import io.mitavik.database.mitavik.user.models.AccountType;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the UserEntity table, written in the shape room-compiler 2.6.1 generates. The
 * account type goes through AccountTypeConverter, as UserEntity's @TypeConverters names it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  // Used by insert: with ABORT, a nonzero userId that is already stored makes the call throw and
  // roll back.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // Used by insertAll: with REPLACE, an existing row with the same key is removed before the new
  // one is written, so re-inserting a list overwrites stored users instead of failing.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity_1;

  // Binds only the key, so the other fields of the entity passed to delete are ignored.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // A single instance serves bindUser and select, so an AccountType is written and read back
  // through the same mapping.
  private final AccountTypeConverter __accountTypeConverter = new AccountTypeConverter();

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // userId 0 is sent as NULL, so the database assigns the key.
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `UserEntity` (`userId`,`accountType`,`isSuspended`,`email`,`mobileNumber`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity value) {
        bindUser(statement, value);
      }
    };
    this.__insertionAdapterOfUserEntity_1 = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserEntity` (`userId`,`accountType`,`isSuspended`,`email`,`mobileNumber`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity value) {
        bindUser(statement, value);
      }
    };
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserEntity` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity value) {
        statement.bindLong(1, value.getUserId());
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 6 are both bound from getUserId, so the key is matched and rewritten
        // with the same value; an entity whose userId matches no row changes nothing.
        return "UPDATE OR REPLACE `UserEntity` SET `userId` = ?,`accountType` = ?,`isSuspended` = ?,`email` = ?,`mobileNumber` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity value) {
        bindUser(statement, value);
        statement.bindLong(6, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserEntity";
        return _query;
      }
    };
  }

  // Fills positions 1 to 5 in the column order of the insert and update SQL. The boolean is stored
  // as 1 or 0, and a null email or mobile number is bound as SQL NULL rather than passed to
  // bindString. For example, a suspended user with no email binds userId, the converter's int, 1,
  // NULL, then the mobile number.
  private void bindUser(SupportSQLiteStatement statement, UserEntity value) {
    statement.bindLong(1, value.getUserId());
    final int _tmp = __accountTypeConverter.fromAccountType(value.getAccountType());
    statement.bindLong(2, _tmp);
    final int _tmp_1 = value.isSuspended() ? 1 : 0;
    statement.bindLong(3, _tmp_1);
    if (value.getEmail() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getEmail());
    }
    if (value.getMobileNumber() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getMobileNumber());
    }
  }

  @Override
  public void insert(final UserEntity... entity) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(entity);
      // Skipped if insert throws, and endTransaction then rolls back, so a varargs call stores
      // either all the entities or none.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends UserEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends, so it returns to its slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * The first stored user, or null when the table is empty.
   */
  @Override
  public UserEntity select() {
    // LIMIT 1 with no ORDER BY, so when several users are stored, SQLite decides which one comes
    // back.
    final String _sql = "SELECT * FROM UserEntity LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once; a column missing from the result makes this throw
      // before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfIsSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspended");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final UserEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final AccountType _tmpAccountType = __accountTypeConverter.toAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        // A stored 0 becomes false and any other integer becomes true.
        final boolean _tmpIsSuspended = _cursor.getInt(_cursorIndexOfIsSuspended) != 0;
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        _result = new UserEntity(_tmpUserId,_tmpAccountType,_tmpIsSuspended,_tmpEmail,_tmpMobileNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because this class creates its own AccountTypeConverter, so the database does not need
  // to supply a converter instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
