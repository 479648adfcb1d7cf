/*
 * Implements the favorite_zone interface on a RoomDatabase: the constructor prepares an
 * insert-or-replace adapter and a reusable delete statement, and each method runs its one write in
 * its own transaction, which commits only if the write returns normally. FavoriteZoneDaos.saveAll
 * calls deleteAll and then insertAll, so the clear and the refill commit as two separate
 * transactions.
 */
package io.mitavik.database.mitavik.favoritezones;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the favorite_zone table, written in the shape room-compiler 2.6.1 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteZoneDao_Impl implements FavoriteZoneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteZoneRecord> __insertionAdapterOfFavoriteZoneRecord;

  // Compiled once and shared between calls; each acquire in deleteAll is matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteZoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteZoneRecord = new EntityInsertionAdapter<FavoriteZoneRecord>(__db) {
      @Override
      public String createQuery() {
        // Replace resolves clashes on the internalZoneCode key, so inserting z1 and then z1 again
        // leaves one row holding the second record's values.
        return "INSERT OR REPLACE INTO `favorite_zone` (`internalZoneCode`,`description`,`signageCode`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteZoneRecord value) {
        statement.bindString(1, value.getInternalZoneCode());
        if (value.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDescription());
        }
        statement.bindString(3, value.getSignageCode());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_zone";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<FavoriteZoneRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the statement once per record, in list order; an empty list inserts
      // nothing and the empty transaction still commits.
      __insertionAdapterOfFavoriteZoneRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after the transaction ends, on failure too, so the shared statement is handed back on
      // every path.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // No type converters are needed because every column is a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
