/*
 * Creates, checks and clears the reservation database's SQLite file and supplies one DAO object of
 * each kind. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create or drop five
 * tables, run the registered callbacks, and compare the schema on disk against expected column
 * lists through validate. createInvalidationTracker names the same five tables so that observers
 * of them hear about writes, and clearAllTables empties them. Each DAO accessor builds its
 * implementation once under this database's lock and hands it this database to run statements on.
 */
package io.mitavik.database.reservation;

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

import io.mitavik.database.reservation.models.ReservationZoneDao;
import io.mitavik.database.reservation.models.ReservationZoneDao_Impl;
import io.mitavik.database.reservation.models.ReservationZoneTimeFrameDao;
import io.mitavik.database.reservation.models.ReservationZoneTimeFrameDao_Impl;
import io.mitavik.database.reservation.models.ZoneRedemptionInstructionsDao;
import io.mitavik.database.reservation.models.ZoneRedemptionInstructionsDao_Impl;
import io.mitavik.database.reservation.models.GpsPointsDao;
import io.mitavik.database.reservation.models.GpsPointsDao_Impl;
import io.mitavik.database.reservation.models.PriceLineDao;
import io.mitavik.database.reservation.models.PriceLineDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for ReservationZoneDB, written in the shape room-compiler 2.6.1 generates. The
 * tables follow the @Entity classes listed on ReservationZoneDB; identifier and zone info are
 * embedded in the reservation_zone row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReservationZoneDB_Impl extends ReservationZoneDB {
  // volatile so that a DAO assigned inside the lock by one thread is seen fully built by threads
  // that read it on the unlocked fast path.
  private volatile ReservationZoneDao _reservationZoneDao;

  private volatile ReservationZoneTimeFrameDao _reservationZoneTimeFrameDao;

  private volatile ZoneRedemptionInstructionsDao _zoneRedemptionInstructionsDao;

  private volatile GpsPointsDao _gpsPointsDao;

  private volatile PriceLineDao _priceLineDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version. Opening a file stored at another version depends
    // on the migrations or fallback settings in the DatabaseConfiguration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // zoneId is a plain INTEGER key, so callers supply it. The child tables below point at a
        // zone only through their own zoneId column, with no foreign key, so deleting a zone row
        // leaves its child rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reservation_zone` (`zoneId` INTEGER NOT NULL, `internalZoneCode` TEXT NOT NULL, `locationName` TEXT NOT NULL, `zoneServices` TEXT NOT NULL, `endDate` TEXT, `startDate` TEXT, `distanceMiles` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `geoHash` TEXT NOT NULL, `cacheDate` TEXT NOT NULL, `identifierId` INTEGER, `identityType` TEXT, `number` TEXT, `reservation_info_id` INTEGER NOT NULL, `street` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `zipCode` TEXT, `hoursOfOperation` TEXT NOT NULL, `description` TEXT NOT NULL, `zoneEntranceImageUrl` TEXT, `totalCost` TEXT NOT NULL, PRIMARY KEY(`zoneId`))");
        // With AUTOINCREMENT, SQLite never hands out an id again, even after its row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `zone_redemption_instructions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zoneId` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `instruction` TEXT, `imageUrl` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `gps_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zoneId` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `price_line` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zoneId` INTEGER NOT NULL, `label` TEXT, `value` TEXT, `type` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `reservations_time_frame` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zoneId` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `geoHash` TEXT NOT NULL)");
        // room_master_table holds the identity hash that RoomOpenHelper compares on each open with
        // the first hash passed to its constructor below; the two literals must stay equal or the
        // open fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f2a9c7e1d3b4a6c8e0f2b4d6a8c1e3f')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the five entity tables are dropped; room_master_table stays, and createAllTables
        // rewrites its row when the tables are rebuilt.
        db.execSQL("DROP TABLE IF EXISTS `reservation_zone`");
        db.execSQL("DROP TABLE IF EXISTS `zone_redemption_instructions`");
        db.execSQL("DROP TABLE IF EXISTS `gps_points`");
        db.execSQL("DROP TABLE IF EXISTS `price_line`");
        db.execSQL("DROP TABLE IF EXISTS `reservations_time_frame`");
        // mCallbacks is copied to a local before the null check so the loop works on one list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker initialised before the registered onOpen
        // callbacks run, so those callbacks can already query the database and have their writes
        // observed.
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
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migrating; this schema creates no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each TableInfo.Column gives the name, SQL type, NOT NULL flag, position in the primary
        // key (0 for none) and default value. For example, zoneId is INTEGER, NOT NULL and key
        // column 1. The map capacity of 24 equals the number of columns put into it.
        final HashMap<String, TableInfo.Column> _columnsReservationZone = new HashMap<String, TableInfo.Column>(24);
        _columnsReservationZone.put("zoneId", new TableInfo.Column("zoneId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("internalZoneCode", new TableInfo.Column("internalZoneCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("locationName", new TableInfo.Column("locationName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("zoneServices", new TableInfo.Column("zoneServices", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("distanceMiles", new TableInfo.Column("distanceMiles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("geoHash", new TableInfo.Column("geoHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("cacheDate", new TableInfo.Column("cacheDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("identifierId", new TableInfo.Column("identifierId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("identityType", new TableInfo.Column("identityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("reservation_info_id", new TableInfo.Column("reservation_info_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("hoursOfOperation", new TableInfo.Column("hoursOfOperation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("zoneEntranceImageUrl", new TableInfo.Column("zoneEntranceImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservationZone.put("totalCost", new TableInfo.Column("totalCost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Tables are checked in creation order and the first mismatch is returned at once, so its
        // message names only that table.
        RoomOpenHelper.ValidationResult _result = validate(db, "reservation_zone", _columnsReservationZone);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsZoneRedemptionInstructions = new HashMap<String, TableInfo.Column>(5);
        _columnsZoneRedemptionInstructions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneRedemptionInstructions.put("zoneId", new TableInfo.Column("zoneId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneRedemptionInstructions.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneRedemptionInstructions.put("instruction", new TableInfo.Column("instruction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneRedemptionInstructions.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(db, "zone_redemption_instructions", _columnsZoneRedemptionInstructions);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsGpsPoints = new HashMap<String, TableInfo.Column>(4);
        _columnsGpsPoints.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsPoints.put("zoneId", new TableInfo.Column("zoneId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsPoints.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsPoints.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(db, "gps_points", _columnsGpsPoints);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsPriceLine = new HashMap<String, TableInfo.Column>(5);
        _columnsPriceLine.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLine.put("zoneId", new TableInfo.Column("zoneId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLine.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLine.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLine.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(db, "price_line", _columnsPriceLine);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsTimeFrame = new HashMap<String, TableInfo.Column>(5);
        _columnsTimeFrame.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeFrame.put("zoneId", new TableInfo.Column("zoneId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeFrame.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeFrame.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeFrame.put("geoHash", new TableInfo.Column("geoHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The last table's result is returned as it is, valid or not.
        return validate(db, "reservations_time_frame", _columnsTimeFrame);
      }
    }, "5f2a9c7e1d3b4a6c8e0f2b4d6a8c1e3f", "9b1e4d7a2c5f8e3b6d0a9c2e5f8b1d4a");
    // The helper receives only the context, file name and the callback built above; a null
    // config.name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the expected TableInfo with no foreign keys or indices and compares it with
  // TableInfo.read of the real table. Any difference equals detects, such as a column's type,
  // nullability or key position, yields an invalid result whose message shows both versions.
  private static RoomOpenHelper.ValidationResult validate(final SupportSQLiteDatabase db,
      final String table, final HashMap<String, TableInfo.Column> columns) {
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(db, table);
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + ".\n Expected:\n" + _info + "\n Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables, since observers such as stream-style Flow queries
    // are notified only about writes to tables listed here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "reservation_zone","zone_redemption_instructions","gps_points","price_line","reservations_time_frame");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless the database was built to allow them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All five deletes share one transaction, so either every table is emptied or none; the
      // tables and room_master_table themselves remain.
      _db.execSQL("DELETE FROM `reservation_zone`");
      _db.execSQL("DELETE FROM `zone_redemption_instructions`");
      _db.execSQL("DELETE FROM `gps_points`");
      _db.execSQL("DELETE FROM `price_line`");
      _db.execSQL("DELETE FROM `reservations_time_frame`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file
      // and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite refuses to run it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room uses this map to match converters supplied to the builder with the DAOs that declare a
    // need for them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReservationZoneDao.class, ReservationZoneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReservationZoneTimeFrameDao.class, ReservationZoneTimeFrameDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZoneRedemptionInstructionsDao.class, ZoneRedemptionInstructionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GpsPointsDao.class, GpsPointsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PriceLineDao.class, PriceLineDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: no automatic migrations are defined for this schema.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the fast path reads the volatile field without a lock. Only early
  // callers synchronize on this database, and the recheck inside the lock stops two threads from
  // each building a DAO. The accessors below repeat the pattern with their own fields and share
  // this lock.
  @Override
  public ReservationZoneDao reservationZoneDao() {
    if (_reservationZoneDao != null) {
      return _reservationZoneDao;
    } else {
      synchronized(this) {
        if(_reservationZoneDao == null) {
          _reservationZoneDao = new ReservationZoneDao_Impl(this);
        }
        return _reservationZoneDao;
      }
    }
  }

  @Override
  public ReservationZoneTimeFrameDao reservationZoneTimeFrameDao() {
    if (_reservationZoneTimeFrameDao != null) {
      return _reservationZoneTimeFrameDao;
    } else {
      synchronized(this) {
        if(_reservationZoneTimeFrameDao == null) {
          _reservationZoneTimeFrameDao = new ReservationZoneTimeFrameDao_Impl(this);
        }
        return _reservationZoneTimeFrameDao;
      }
    }
  }

  @Override
  public ZoneRedemptionInstructionsDao zoneRedemptionInstructionsDao() {
    if (_zoneRedemptionInstructionsDao != null) {
      return _zoneRedemptionInstructionsDao;
    } else {
      synchronized(this) {
        if(_zoneRedemptionInstructionsDao == null) {
          _zoneRedemptionInstructionsDao = new ZoneRedemptionInstructionsDao_Impl(this);
        }
        return _zoneRedemptionInstructionsDao;
      }
    }
  }

  @Override
  public GpsPointsDao gpsPointsDao() {
    if (_gpsPointsDao != null) {
      return _gpsPointsDao;
    } else {
      synchronized(this) {
        if(_gpsPointsDao == null) {
          _gpsPointsDao = new GpsPointsDao_Impl(this);
        }
        return _gpsPointsDao;
      }
    }
  }

  @Override
  public PriceLineDao priceLineDao() {
    if (_priceLineDao != null) {
      return _priceLineDao;
    } else {
      synchronized(this) {
        if(_priceLineDao == null) {
          _priceLineDao = new PriceLineDao_Impl(this);
        }
        // Returned inside the lock, so the caller gets the single instance even when another
        // thread created it first.
        return _priceLineDao;
      }
    }
  }
}
