/*
 * Defines how the SQLite file behind MitavikRoomDatabase is created, checked and opened at schema
 * version 1. createOpenHelper hands Room a delegate that creates the single history table, drops
 * it on a destructive migration, and compares the table found on disk against the expected
 * columns. The invalidation tracker watches history, so observers of that table are told about
 * writes. cacheDao creates the one HistoryCacheDao lazily and shares it across threads.
 * clearAllTables empties history in a transaction, then checkpoints and vacuums the file.
 */
package com.mitavik.android.client.database.history;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for MitavikRoomDatabase, written in the shape room-compiler 2.6.1 generates. Its one
 * table, `history`, holds the columns HistoryCacheDao_Impl writes and reads, keyed by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MitavikRoomDatabase_Impl extends MitavikRoomDatabase {
  // Filled lazily by cacheDao. It is volatile so that a DAO published under the lock is seen fully
  // built by threads that read the field without locking.
  private volatile HistoryCacheDao _historyCacheDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. The two hash strings passed after the delegate let
    // RoomOpenHelper tell whether the schema stored in the file matches this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column list, types and NOT NULL flags here must agree with onValidateSchema below
        // and with ActionInfoEntity. Changing one without the others makes validation fail with an
        // Expected/Found message.
        db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER NOT NULL, `zone` TEXT, `priceDetail` TEXT, `spaceNumber` TEXT, `startUtc` TEXT, `stopUtc` TEXT, `startLocal` TEXT, `stopLocal` TEXT, `nowUtc` TEXT, `canStop` INTEGER NOT NULL, `canExtend` INTEGER NOT NULL, `timeZoneStandardName` TEXT, `identifier` TEXT, `eventId` INTEGER NOT NULL, `masterId` INTEGER NOT NULL, `cultureCode` TEXT, `chargingCode` TEXT, `currency` TEXT, `currencySymbol` TEXT, `eventName` TEXT, `venueName` TEXT, `eventStartDateLocal` TEXT, `eventStartDateUtc` TEXT, `eventEndDateLocal` TEXT, `eventEndDateUtc` TEXT, `hasValidations` INTEGER NOT NULL, `paidMinutes` INTEGER NOT NULL, `isCancelled` INTEGER NOT NULL, `historicalPageNumber` INTEGER NOT NULL, `type` TEXT, `typeId` INTEGER NOT NULL, `gatedExternalUuid` TEXT, `internalZoneCode` TEXT, `cpsWalletUuid` TEXT, `cpsWalletType` TEXT, `billingMethodId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. The identity hash written here is compared on later opens to
        // detect a schema that changed without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c8e1a5f7b2d9e4c6a0f1b3d5e7a9c2b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only history is dropped; afterwards, each registered callback is told about the
        // destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `history`");
        // mCallbacks is null when no callbacks were registered, which is why each loop in this
        // delegate is guarded.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called once, when the database file is first created after createAllTables has run. It
      // only forwards the event to the registered callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and invalidation tracking is set up before the user callbacks
        // run, so those callbacks receive a database that is already tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are dropped before any migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No post-migration work is needed, because createAllTables defines no triggers or views to
      // recreate.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of history. Each entry gives the column name, declared type, NOT NULL
        // flag and primary-key position, which is 1 for id and 0 for every other column. The
        // initial capacity of 36 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(36);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("zone", new TableInfo.Column("zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("priceDetail", new TableInfo.Column("priceDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("spaceNumber", new TableInfo.Column("spaceNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("startUtc", new TableInfo.Column("startUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("stopUtc", new TableInfo.Column("stopUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("startLocal", new TableInfo.Column("startLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("stopLocal", new TableInfo.Column("stopLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("nowUtc", new TableInfo.Column("nowUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Boolean and counter columns are INTEGER with notNull true, matching NOT NULL in the
        // CREATE statement. The text columns stay nullable.
        _columnsHistory.put("canStop", new TableInfo.Column("canStop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("canExtend", new TableInfo.Column("canExtend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("timeZoneStandardName", new TableInfo.Column("timeZoneStandardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("masterId", new TableInfo.Column("masterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("cultureCode", new TableInfo.Column("cultureCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("chargingCode", new TableInfo.Column("chargingCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("currencySymbol", new TableInfo.Column("currencySymbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("venueName", new TableInfo.Column("venueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("eventStartDateLocal", new TableInfo.Column("eventStartDateLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("eventStartDateUtc", new TableInfo.Column("eventStartDateUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("eventEndDateLocal", new TableInfo.Column("eventEndDateLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("eventEndDateUtc", new TableInfo.Column("eventEndDateUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("hasValidations", new TableInfo.Column("hasValidations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("paidMinutes", new TableInfo.Column("paidMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("isCancelled", new TableInfo.Column("isCancelled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("historicalPageNumber", new TableInfo.Column("historicalPageNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("gatedExternalUuid", new TableInfo.Column("gatedExternalUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("internalZoneCode", new TableInfo.Column("internalZoneCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("cpsWalletUuid", new TableInfo.Column("cpsWalletUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("cpsWalletType", new TableInfo.Column("cpsWalletType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("billingMethodId", new TableInfo.Column("billingMethodId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        // Reads the live table's columns, foreign keys and indices from SQLite so they can be
        // compared with the expected shape.
        final TableInfo _existingHistory = TableInfo.read(db, "history");
        // Any difference fails validation. The message names the entity class and prints both
        // shapes, so the mismatched column can be found by reading Expected against Found.
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(com.mitavik.android.client.database.history.ActionInfoEntity).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // A match lets the open or the migration go ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c8e1a5f7b2d9e4c6a0f1b3d5e7a9c2b", "7d2f9b4e1a6c3e8b5d0f2a7c4e9b1d6f");
    // The helper is built through the configured factory, under the configured database name, and
    // the Room callback above drives create, migrate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables exist and no views map to tables, so history is the only table tracked for
    // invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed. The delete,
    // checkpoint and vacuum below are all blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction so it commits as one step. endTransaction in the
      // finally block closes the transaction even when the delete throws, and then nothing is
      // committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint writes the deletions into the main file, and
      // VACUUM then shrinks that file. VACUUM cannot run inside a transaction, so it is skipped
      // when the caller already holds one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the type converters it needs, so Room can check that instances of each
    // were supplied.
    _typeConvertersMap.put(HistoryCacheDao.class, HistoryCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list returned below are both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public HistoryCacheDao cacheDao() {
    // Double-checked lazy creation. The unlocked read serves the common case, and the second check
    // under the lock stops two threads from each building a DAO.
    if (_historyCacheDao != null) {
      return _historyCacheDao;
    } else {
      synchronized(this) {
        if(_historyCacheDao == null) {
          _historyCacheDao = new HistoryCacheDao_Impl(this);
        }
        return _historyCacheDao;
      }
    }
  }
}
