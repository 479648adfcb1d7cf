/*
 * Implements the Room database declared by MitavikDB. It builds the SQLite open helper that
 * creates, checks and drops eight tables, and it creates each DAO object on first use.
 * createOpenHelper wraps a RoomOpenHelper delegate at schema version 1. On a new file the delegate
 * runs createAllTables, which also records the identity hash; RoomOpenHelper compares that hash on
 * open and runs onValidateSchema after creating or migrating. The DAO getters all lock on this
 * database object, and clearAllTables empties every table in one transaction before compacting the
 * file.
 */
package io.mitavik.database.mitavik;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.mitavik.database.mitavik.favoritezones.FavoriteZoneDao;
import io.mitavik.database.mitavik.favoritezones.FavoriteZoneDao_Impl;
import io.mitavik.database.mitavik.payments.BillingMethodDao;
import io.mitavik.database.mitavik.payments.BillingMethodDao_Impl;
import io.mitavik.database.mitavik.payments.subtypes.CardInfoDao;
import io.mitavik.database.mitavik.payments.subtypes.CardInfoDao_Impl;
import io.mitavik.database.mitavik.payments.subtypes.GooglePayInfoDao;
import io.mitavik.database.mitavik.payments.subtypes.GooglePayInfoDao_Impl;
import io.mitavik.database.mitavik.payments.subtypes.PaypalInfoDao;
import io.mitavik.database.mitavik.payments.subtypes.PaypalInfoDao_Impl;
import io.mitavik.database.mitavik.payments.subtypes.WalletInfoDao;
import io.mitavik.database.mitavik.payments.subtypes.WalletInfoDao_Impl;
import io.mitavik.database.mitavik.user.UserDao;
import io.mitavik.database.mitavik.user.UserDao_Impl;
import io.mitavik.database.mitavik.vehicles.VehicleDao;
import io.mitavik.database.mitavik.vehicles.VehicleDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for MitavikDB, written in the shape room-compiler 2.6.1 generates. The tables
 * follow the @Entity classes listed on MitavikDB.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MitavikDB_Impl extends MitavikDB {
  // Each DAO field starts null and is set at most once by its getter. volatile lets the getter's
  // unlocked first read see an instance that another thread wrote under the lock.
  private volatile UserDao _userDao;

  private volatile VehicleDao _vehicleDao;

  private volatile BillingMethodDao _billingMethodDao;

  private volatile CardInfoDao _cardInfoDao;

  private volatile PaypalInfoDao _paypalInfoDao;

  private volatile WalletInfoDao _walletInfoDao;

  private volatile GooglePayInfoDao _googlePayInfoDao;

  private volatile FavoriteZoneDao _favoriteZoneDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 is the schema version. RoomOpenHelper calls the methods below as the file is created,
    // opened or migrated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // UserEntity is the only table declared AUTOINCREMENT, so SQLite never hands out a deleted
        // userId again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountType` INTEGER NOT NULL, `isSuspended` INTEGER NOT NULL, `email` TEXT, `mobileNumber` TEXT)");
        // CREATE TABLE IF NOT EXISTS leaves an existing table untouched. These statements never
        // change the columns of a table already in the file; a mismatch there is caught by
        // onValidateSchema instead.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleEntity` (`vehicleId` INTEGER NOT NULL, `vrn` TEXT NOT NULL, `state` TEXT NOT NULL, `country` TEXT NOT NULL, `description` TEXT, `isDefault` INTEGER NOT NULL, `vin` TEXT, PRIMARY KEY(`vehicleId`))");
        // billing has one row per billing method. The subtype tables below key on the same
        // billingMethodId, but no foreign key links them, so deleting a billing row leaves its
        // subtype row in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `billing` (`billingMethodId` INTEGER NOT NULL, `billingType` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `isPreferred` INTEGER NOT NULL, `description` TEXT NOT NULL, `subBillingType` TEXT NOT NULL, PRIMARY KEY(`billingMethodId`))");
        // expiryMonth and expiryYear are NOT NULL, so every card row carries both; the text
        // columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `card_info` (`billingMethodId` INTEGER NOT NULL, `expiryMonth` INTEGER NOT NULL, `expiryYear` INTEGER NOT NULL, `last4Digits` TEXT, `externalSourceType` TEXT, `cardBrand` TEXT, `cardStatus` TEXT, `zipCode` TEXT, PRIMARY KEY(`billingMethodId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `paypal_info` (`billingMethodId` INTEGER NOT NULL, `createdUtc` TEXT, `name` TEXT, PRIMARY KEY(`billingMethodId`))");
        // balance and replenishmentAmount are REAL columns and are stored as floating point.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_info` (`billingMethodId` INTEGER NOT NULL, `balance` REAL NOT NULL, `replenishmentAmount` REAL NOT NULL, `firstname` TEXT, `lastname` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `zipcode` TEXT, PRIMARY KEY(`billingMethodId`))");
        // This table holds only its key column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `googlepay_info` (`billingMethodId` INTEGER NOT NULL, PRIMARY KEY(`billingMethodId`))");
        // favorite_zone is keyed by a text code, and signageCode is also required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_zone` (`internalZoneCode` TEXT NOT NULL, `description` TEXT, `signageCode` TEXT NOT NULL, PRIMARY KEY(`internalZoneCode`))");
        // room_master_table holds the schema's identity hash, which RoomOpenHelper reads back to
        // decide whether the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row in that table even if creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c6d1a3e0b2f54b7f9e0a8d4c1b3f6a27')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the eight app tables are dropped; room_master_table stays and is overwritten when
        // createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        db.execSQL("DROP TABLE IF EXISTS `VehicleEntity`");
        db.execSQL("DROP TABLE IF EXISTS `billing`");
        db.execSQL("DROP TABLE IF EXISTS `card_info`");
        db.execSQL("DROP TABLE IF EXISTS `paypal_info`");
        db.execSQL("DROP TABLE IF EXISTS `wallet_info`");
        db.execSQL("DROP TABLE IF EXISTS `googlepay_info`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_zone`");
        // Registered callbacks hear about the destructive migration only after every table is
        // gone. A null list means none were registered, and the loop is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this after createAllTables, so callbacks can already write into the
        // new tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The open database is stored and the invalidation tracker attached before callbacks run,
        // so a callback that queries through this object finds it ready and its writes are
        // tracked.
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
        // Removes any FTS content-sync triggers before the migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Tables are checked in creation order, and checking stops at the first mismatch, whose
        // message names that table. The result is valid only if all eight tables match.
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, declared type, not-null, position in the primary key (1 for
        // the key column, 0 otherwise), default value and origin. They must agree with the CREATE
        // statements above, or even a freshly created file fails validation.
        _columnsUserEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("accountType", new TableInfo.Column("accountType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("isSuspended", new TableInfo.Column("isSuspended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each table reuses the same validate helper, and _result is overwritten table by table.
        RoomOpenHelper.ValidationResult _result = validate(db, "UserEntity", _columnsUserEntity);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsVehicleEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsVehicleEntity.put("vehicleId", new TableInfo.Column("vehicleId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleEntity.put("vrn", new TableInfo.Column("vrn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleEntity.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleEntity.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleEntity.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleEntity.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(db, "VehicleEntity", _columnsVehicleEntity);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsBilling = new HashMap<String, TableInfo.Column>(6);
        _columnsBilling.put("billingMethodId", new TableInfo.Column("billingMethodId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("billingType", new TableInfo.Column("billingType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("isPreferred", new TableInfo.Column("isPreferred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("subBillingType", new TableInfo.Column("subBillingType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(db, "billing", _columnsBilling);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsCardInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsCardInfo.put("billingMethodId", new TableInfo.Column("billingMethodId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardInfo.put("expiryMonth", new TableInfo.Column("expiryMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardInfo.put("expiryYear", new TableInfo.Column("expiryYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardInfo.put("last4Digits", new TableInfo.Column("last4Digits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardInfo.put("externalSourceType", new TableInfo.Column("externalSourceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardInfo.put("cardBrand", new TableInfo.Column("cardBrand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardInfo.put("cardStatus", new TableInfo.Column("cardStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardInfo.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(db, "card_info", _columnsCardInfo);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsPaypalInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsPaypalInfo.put("billingMethodId", new TableInfo.Column("billingMethodId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaypalInfo.put("createdUtc", new TableInfo.Column("createdUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaypalInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(db, "paypal_info", _columnsPaypalInfo);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsWalletInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsWalletInfo.put("billingMethodId", new TableInfo.Column("billingMethodId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletInfo.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletInfo.put("replenishmentAmount", new TableInfo.Column("replenishmentAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletInfo.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletInfo.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletInfo.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletInfo.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletInfo.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletInfo.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletInfo.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletInfo.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(db, "wallet_info", _columnsWalletInfo);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsGooglePayInfo = new HashMap<String, TableInfo.Column>(1);
        _columnsGooglePayInfo.put("billingMethodId", new TableInfo.Column("billingMethodId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(db, "googlepay_info", _columnsGooglePayInfo);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteZone = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteZone.put("internalZoneCode", new TableInfo.Column("internalZoneCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteZone.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteZone.put("signageCode", new TableInfo.Column("signageCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The last table's result is returned as it is, whether valid or not.
        return validate(db, "favorite_zone", _columnsFavoriteZone);
      }
    }, "c6d1a3e0b2f54b7f9e0a8d4c1b3f6a27", "0e5b8f2c7a914d3e8b6f1c2d4a9e7b30");
    // The file name comes from the Room builder's config, and a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory also comes from the builder's config.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Compares the expected columns, with no foreign keys and no indices, against what SQLite
  // reports for the table. A table that is missing reads back with no columns and so fails as
  // well, and the message shows both descriptions.
  private static RoomOpenHelper.ValidationResult validate(final SupportSQLiteDatabase db,
      final String table, final HashMap<String, TableInfo.Column> columns) {
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(db, table);
    // TableInfo equality compares name, columns, foreign keys and indices together, so an extra
    // index in the file also counts as a mismatch.
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + ".\n Expected:\n" + _info + "\n Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, only the eight named tables are tracked, and a write to
    // one of them notifies that table's observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity","VehicleEntity","billing","card_info","paypal_info","wallet_info","googlepay_info","favorite_zone");
  }

  @Override
  public void clearAllTables() {
    // It throws on the main thread unless the builder allows main-thread queries, because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction, so an exception partway through leaves every
      // table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserEntity`");
      _db.execSQL("DELETE FROM `VehicleEntity`");
      _db.execSQL("DELETE FROM `billing`");
      _db.execSQL("DELETE FROM `card_info`");
      _db.execSQL("DELETE FROM `paypal_info`");
      _db.execSQL("DELETE FROM `wallet_info`");
      _db.execSQL("DELETE FROM `googlepay_info`");
      _db.execSQL("DELETE FROM `favorite_zone`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file,
      // then VACUUM shrinks it. VACUUM cannot run inside a transaction, so it is skipped while an
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation says it needs, so Room
    // can match them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VehicleDao.class, VehicleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BillingMethodDao.class, BillingMethodDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardInfoDao.class, CardInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaypalInfoDao.class, PaypalInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalletInfoDao.class, WalletInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GooglePayInfoDao.class, GooglePayInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteZoneDao.class, FavoriteZoneDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are always empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserDao userDao() {
    // Double-checked creation: a hit returns without locking. On a miss the database object is the
    // lock and the field is read again, so threads racing here all get the same UserDao_Impl.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public VehicleDao vehicleDao() {
    // The same once-only creation as userDao, here for the vehicle DAO.
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDao_Impl(this);
        }
        return _vehicleDao;
      }
    }
  }

  @Override
  public BillingMethodDao billingDao() {
    // The same locking pattern; the getter is named billingDao, while its field and class use
    // BillingMethod.
    if (_billingMethodDao != null) {
      return _billingMethodDao;
    } else {
      synchronized(this) {
        if(_billingMethodDao == null) {
          _billingMethodDao = new BillingMethodDao_Impl(this);
        }
        return _billingMethodDao;
      }
    }
  }

  @Override
  public CardInfoDao cardInfoDao() {
    // The same once-only creation for the card DAO.
    if (_cardInfoDao != null) {
      return _cardInfoDao;
    } else {
      synchronized(this) {
        if(_cardInfoDao == null) {
          _cardInfoDao = new CardInfoDao_Impl(this);
        }
        return _cardInfoDao;
      }
    }
  }

  @Override
  public PaypalInfoDao paypalInfoDao() {
    // The same once-only creation, sharing the database object as lock with the other getters.
    if (_paypalInfoDao != null) {
      return _paypalInfoDao;
    } else {
      synchronized(this) {
        if(_paypalInfoDao == null) {
          _paypalInfoDao = new PaypalInfoDao_Impl(this);
        }
        return _paypalInfoDao;
      }
    }
  }

  @Override
  public WalletInfoDao walletInfoDao() {
    // The same once-only creation for the wallet DAO.
    if (_walletInfoDao != null) {
      return _walletInfoDao;
    } else {
      synchronized(this) {
        if(_walletInfoDao == null) {
          _walletInfoDao = new WalletInfoDao_Impl(this);
        }
        return _walletInfoDao;
      }
    }
  }

  @Override
  public GooglePayInfoDao googlePayInfoDao() {
    // The same once-only creation for this subtype's DAO.
    if (_googlePayInfoDao != null) {
      return _googlePayInfoDao;
    } else {
      synchronized(this) {
        if(_googlePayInfoDao == null) {
          _googlePayInfoDao = new GooglePayInfoDao_Impl(this);
        }
        return _googlePayInfoDao;
      }
    }
  }

  @Override
  public FavoriteZoneDao favoriteZoneDao() {
    // The last lazily created DAO, built the same way; all eight getters serialize their first
    // creation on this one lock.
    if (_favoriteZoneDao != null) {
      return _favoriteZoneDao;
    } else {
      synchronized(this) {
        if(_favoriteZoneDao == null) {
          _favoriteZoneDao = new FavoriteZoneDao_Impl(this);
        }
        return _favoriteZoneDao;
      }
    }
  }
}
