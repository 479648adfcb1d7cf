/*
 * Maps ReservationZoneFullEntity objects to and from rows of the reservation_zone table through
 * Room, with the nested identifier and zone-info objects flattened into the same row as bind
 * positions 12 to 24. The constructor builds three statement adapters: insert-or-replace, delete
 * by zoneId and update by zoneId. Each write method wraps one of them in its own transaction. The
 * flat readers, selectAll and selectAllInCache, turn each row into one ReservationZoneFullEntity.
 * findByGeohash and findAllById build ReservationInfo objects by walking the zone cursor twice:
 * once to collect zoneIds, then again after one batched query per child table has filled a list
 * for each zone. The cache-window queries keep only rows whose cacheDate compares newer than
 * SQLite's current UTC time minus 30 minutes, and the one shared DateTypeConverter turns cacheDate
 * to and from its stored text.
 */
package io.mitavik.database.reservation.models;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.mitavik.database.core.DateTypeConverter;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReservationZoneDao_Impl implements ReservationZoneDao {
  // Database that every adapter and query in this class runs against. It also supplies the
  // beginTransaction, setTransactionSuccessful and endTransaction calls that wrap each write
  // method.
  private final RoomDatabase __db;

  // Adapter that prepares the insert SQL from createQuery and calls bind once for each entity it
  // is given. Both insert overloads and insertAll share it, so one change to its column list
  // affects all three.
  private final EntityInsertionAdapter<ReservationZoneFullEntity> __insertionAdapterOfReservationZoneFullEntity;

  // Delete adapter, used by delete(). Its bind writes only the zoneId, so it matches rows on that
  // key and ignores every other field of the passed entity.
  private final EntityDeletionOrUpdateAdapter<ReservationZoneFullEntity> __deletionAdapterOfReservationZoneFullEntity;

  // Update adapter, used by update(). Its bind fills all 24 columns in the SET clause and then
  // binds zoneId a second time for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ReservationZoneFullEntity> __updateAdapterOfReservationZoneFullEntity;

  // The single converter instance used by both bind methods and by the two flat readers. It turns
  // cacheDate into text on the way in and back into a LocalDateTime on the way out. The field
  // initialiser runs before the constructor body, so the anonymous adapters can already reach it.
  private final DateTypeConverter __dateTypeConverter = new DateTypeConverter();

  // Creates all three adapters against the same database. The anonymous adapter classes read
  // __dateTypeConverter through the enclosing instance, and that field is set by its initialiser
  // before this body runs.
  public ReservationZoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReservationZoneFullEntity = new EntityInsertionAdapter<ReservationZoneFullEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing key or unique value
        // makes SQLite delete the old row and write this one. Re-inserting a zone with the same
        // zoneId therefore overwrites it instead of failing. The 24 placeholders follow this
        // column list one for one, and bind must use the same order.
        return "INSERT OR REPLACE INTO `reservation_zone` (`zoneId`,`internalZoneCode`,`locationName`,`zoneServices`,`endDate`,`startDate`,`distanceMiles`,`latitude`,`longitude`,`geoHash`,`cacheDate`,`identifierId`,`identityType`,`number`,`reservation_info_id`,`street`,`city`,`state`,`country`,`zipCode`,`hoursOfOperation`,`description`,`zoneEntranceImageUrl`,`totalCost`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers are 1-based and tied to the column order in createQuery. Reordering
      // either side without the other writes values into the wrong columns without raising any
      // error.
      @Override
      public void bind(SupportSQLiteStatement stmt, ReservationZoneFullEntity value) {
        // zoneId is a primitive and has no null branch, so a value is always written here, 0
        // included.
        stmt.bindLong(1, value.getZoneId());
        // A null string is bound as SQL NULL rather than skipped. Every one of the 24 placeholders
        // therefore gets an explicit value on each call.
        if (value.getInternalZoneCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInternalZoneCode());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocationName());
        }
        if (value.getZoneServices() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getZoneServices());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartDate());
        }
        if (value.getDistanceMiles() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDistanceMiles());
        }
        // Latitude and longitude are primitive doubles with no null branch, so they are always
        // stored as numbers, 0.0 included. The readers reflect this and never check these two
        // columns for NULL when building a zone.
        stmt.bindDouble(8, value.getLatitude());
        stmt.bindDouble(9, value.getLongitude());
        if (value.getGeoHash() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGeoHash());
        }
        // cacheDate goes through the converter before binding, and a null result becomes NULL in
        // column 11. Such a row never passes the cache-window filters, because comparing NULL with
        // the threshold string is never true.
        final String _tmp = __dateTypeConverter.fromLocalDate(value.getCacheDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // The identifier is embedded: its three fields sit in columns 12 to 14 of this same row
        // rather than in another table. Only identifierId is a primitive; the other two may be
        // NULL.
        final IdentifierEntity _tmpIdentifier = value.getIdentifier();
        if (_tmpIdentifier != null) {
          stmt.bindLong(12, _tmpIdentifier.getIdentifierId());
          if (_tmpIdentifier.getIdentityType() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpIdentifier.getIdentityType());
          }
          if (_tmpIdentifier.getNumber() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpIdentifier.getNumber());
          }
        } else {
          // With no identifier, all three of its columns are written as NULL. That all-NULL
          // pattern is exactly what the readers look for when they rebuild the identifier as null.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Zone info is embedded the same way, in columns 15 to 24. reservation_info_id is bound as
        // a long and the nine text fields are each nullable.
        final ReservationZoneInfoEntity _tmpZoneInfo = value.getZoneInfo();
        if (_tmpZoneInfo != null) {
          stmt.bindLong(15, _tmpZoneInfo.getReservationInfoId());
          if (_tmpZoneInfo.getStreet() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpZoneInfo.getStreet());
          }
          if (_tmpZoneInfo.getCity() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpZoneInfo.getCity());
          }
          if (_tmpZoneInfo.getState() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpZoneInfo.getState());
          }
          if (_tmpZoneInfo.getCountry() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpZoneInfo.getCountry());
          }
          if (_tmpZoneInfo.getZipCode() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpZoneInfo.getZipCode());
          }
          if (_tmpZoneInfo.getHoursOfOperation() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpZoneInfo.getHoursOfOperation());
          }
          if (_tmpZoneInfo.getDescription() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpZoneInfo.getDescription());
          }
          if (_tmpZoneInfo.getZoneEntranceImageUrl() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpZoneInfo.getZoneEntranceImageUrl());
          }
          if (_tmpZoneInfo.getTotalCost() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpZoneInfo.getTotalCost());
          }
        } else {
          // All ten zone-info columns become NULL together, which is the only pattern the readers
          // turn back into a null zone info. A single non-null column would make them build an
          // object instead.
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
      }
    };
    // The delete matches on zoneId alone. An entity whose zoneId has no row deletes nothing, and
    // SQLite raises no error in that case.
    this.__deletionAdapterOfReservationZoneFullEntity = new EntityDeletionOrUpdateAdapter<ReservationZoneFullEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `reservation_zone` WHERE `zoneId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReservationZoneFullEntity value) {
        stmt.bindLong(1, value.getZoneId());
      }
    };
    this.__updateAdapterOfReservationZoneFullEntity = new EntityDeletionOrUpdateAdapter<ReservationZoneFullEntity>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation stops this statement with an error instead
        // of replacing other rows. The WHERE placeholder is number 25 and comes after the 24 SET
        // values.
        return "UPDATE OR ABORT `reservation_zone` SET `zoneId` = ?,`internalZoneCode` = ?,`locationName` = ?,`zoneServices` = ?,`endDate` = ?,`startDate` = ?,`distanceMiles` = ?,`latitude` = ?,`longitude` = ?,`geoHash` = ?,`cacheDate` = ?,`identifierId` = ?,`identityType` = ?,`number` = ?,`reservation_info_id` = ?,`street` = ?,`city` = ?,`state` = ?,`country` = ?,`zipCode` = ?,`hoursOfOperation` = ?,`description` = ?,`zoneEntranceImageUrl` = ?,`totalCost` = ? WHERE `zoneId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReservationZoneFullEntity value) {
        // This uses the same 24-column binding as the insert adapter. When a column is added or
        // moved, both bind methods and both SQL strings must change together.
        stmt.bindLong(1, value.getZoneId());
        if (value.getInternalZoneCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInternalZoneCode());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocationName());
        }
        if (value.getZoneServices() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getZoneServices());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartDate());
        }
        if (value.getDistanceMiles() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDistanceMiles());
        }
        stmt.bindDouble(8, value.getLatitude());
        stmt.bindDouble(9, value.getLongitude());
        if (value.getGeoHash() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGeoHash());
        }
        // As on the insert side, a null from the converter stores cacheDate as NULL. An update can
        // therefore push a row out of the cache window.
        final String _tmp = __dateTypeConverter.fromLocalDate(value.getCacheDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // A null identifier clears columns 12 to 14 on update. It does not leave the old values in
        // place.
        final IdentifierEntity _tmpIdentifier = value.getIdentifier();
        if (_tmpIdentifier != null) {
          stmt.bindLong(12, _tmpIdentifier.getIdentifierId());
          if (_tmpIdentifier.getIdentityType() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpIdentifier.getIdentityType());
          }
          if (_tmpIdentifier.getNumber() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpIdentifier.getNumber());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // A null zone info likewise overwrites all ten of its columns with NULL.
        final ReservationZoneInfoEntity _tmpZoneInfo = value.getZoneInfo();
        if (_tmpZoneInfo != null) {
          stmt.bindLong(15, _tmpZoneInfo.getReservationInfoId());
          if (_tmpZoneInfo.getStreet() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpZoneInfo.getStreet());
          }
          if (_tmpZoneInfo.getCity() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpZoneInfo.getCity());
          }
          if (_tmpZoneInfo.getState() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpZoneInfo.getState());
          }
          if (_tmpZoneInfo.getCountry() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpZoneInfo.getCountry());
          }
          if (_tmpZoneInfo.getZipCode() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpZoneInfo.getZipCode());
          }
          if (_tmpZoneInfo.getHoursOfOperation() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpZoneInfo.getHoursOfOperation());
          }
          if (_tmpZoneInfo.getDescription() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpZoneInfo.getDescription());
          }
          if (_tmpZoneInfo.getZoneEntranceImageUrl() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpZoneInfo.getZoneEntranceImageUrl());
          }
          if (_tmpZoneInfo.getTotalCost() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpZoneInfo.getTotalCost());
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // The WHERE key is the entity's own zoneId, the same value bound at position 1. An update
        // can change every column except which row it targets. An entity whose zoneId is not
        // stored updates no row, and SQLite reports no error.
        stmt.bindLong(25, value.getZoneId());
      }
    };
  }

  // Inserts one entity in its own transaction and returns the id the adapter reports for the new
  // row. Because the SQL uses OR REPLACE, an existing zoneId is overwritten rather than raising a
  // conflict.
  @Override
  public long insert(final ReservationZoneFullEntity reservationZoneFullEntity) {
    // Fails fast if a suspending transaction is active, because this blocking call must not run
    // inside one. Every public method here makes the same check before it touches the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert returns normally. The finally
      // block's endTransaction then commits. If the insert throws, the success mark is skipped and
      // endTransaction rolls the work back.
      long _result = __insertionAdapterOfReservationZoneFullEntity.insertAndReturnId(reservationZoneFullEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every entity inside one transaction, so either all rows are written or, if any insert
  // throws, none of them are. An empty array opens and commits an empty transaction.
  @Override
  public void insert(final ReservationZoneFullEntity... reservationZoneFullEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReservationZoneFullEntity.insert(reservationZoneFullEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the varargs insert, with the same all-or-nothing transaction. The wildcard
  // parameter accepts lists of any ReservationZoneFullEntity subtype.
  @Override
  public void insertAll(final List<? extends ReservationZoneFullEntity> reservationZoneFullEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReservationZoneFullEntity.insert(reservationZoneFullEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by zoneId in its own transaction. handle reports how many rows were removed, but this
  // method does not pass that count back to the caller.
  @Override
  public void delete(final ReservationZoneFullEntity reservationZoneFullEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReservationZoneFullEntity.handle(reservationZoneFullEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row with the entity's zoneId in its own transaction. The affected-row count from
  // handle is dropped, so a caller cannot tell from the return whether any row matched.
  @Override
  public void update(final ReservationZoneFullEntity reservationZoneFullEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReservationZoneFullEntity.handle(reservationZoneFullEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a prefix search on geoHash over rows still inside the cache window. Each match is
  // returned with its redemption instructions, GPS points and price lines. The zone cursor is
  // walked twice: first to register an empty list per zoneId, then, after the three fetch helpers
  // have filled those lists, to build one ReservationInfo per row.
  @Override
  public List<ReservationInfo> findByGeohash(final String geohash) {
    // LIKE ? || '%' turns the argument into a prefix pattern, so 9q8y matches any stored hash that
    // starts with 9q8y. The argument is not escaped, so a % or _ inside it acts as a wildcard. The
    // cacheDate test compares stored text with SQLite's UTC datetime string, so which rows pass
    // depends on the text form DateTypeConverter writes.
    final String _sql = "SELECT * FROM reservation_zone WHERE cacheDate > datetime('now','-30 minutes') AND LOWER(geoHash) LIKE ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null geohash binds NULL. NULL || '%' is NULL and LIKE NULL is never true, so this call
    // returns an empty list.
    if (geohash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, geohash);
    }
    __db.assertNotSuspendingTransaction();
    // Passing true lets DBUtil hand back a copied cursor. The two relation readers pass true,
    // while the flat readers and getState pass false.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each column position is looked up by name once, before any row is read.
      // getColumnIndexOrThrow fails at once if a column is missing instead of reading the wrong
      // data later. cacheDate is not looked up because ReservationZoneEntity does not hold it.
      final int _columnIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _columnIndexOfInternalZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "internalZoneCode");
      final int _columnIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _columnIndexOfZoneServices = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneServices");
      final int _columnIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _columnIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _columnIndexOfDistanceMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMiles");
      final int _columnIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _columnIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _columnIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geoHash");
      final int _columnIndexOfIdentifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierId");
      final int _columnIndexOfIdentityType = CursorUtil.getColumnIndexOrThrow(_cursor, "identityType");
      final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _columnIndexOfReservationInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_info_id");
      final int _columnIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _columnIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _columnIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _columnIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _columnIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final int _columnIndexOfHoursOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursOfOperation");
      final int _columnIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _columnIndexOfZoneEntranceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneEntranceImageUrl");
      final int _columnIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
      // Three maps keyed by zoneId. Each value is the exact list object that will end up inside
      // that zone's ReservationInfo, so the fetch helpers fill the results simply by appending to
      // these lists.
      final HashMap<Long, ArrayList<ZoneRedemptionInstructionsEntity>> _collectionZoneRedemptionInstructions = new HashMap<Long, ArrayList<ZoneRedemptionInstructionsEntity>>();
      final HashMap<Long, ArrayList<GpsPointsEntity>> _collectionGpsPoints = new HashMap<Long, ArrayList<GpsPointsEntity>>();
      final HashMap<Long, ArrayList<PriceLineEntity>> _collectionPriceLine = new HashMap<Long, ArrayList<PriceLineEntity>>();
      // First pass: only zoneId is read. By the time any child query runs, every zone has an empty
      // list in each map, and a zone with no children keeps its empty list instead of getting
      // null.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_columnIndexOfZoneId);
        // Rows that share a zoneId reuse the list already stored under that key. Each key is then
        // queried only once, and both rows later receive the same list object.
        ArrayList<ZoneRedemptionInstructionsEntity> _tmpZoneRedemptionInstructionsCollection = _collectionZoneRedemptionInstructions.get(_tmpKey);
        if (_tmpZoneRedemptionInstructionsCollection == null) {
          _tmpZoneRedemptionInstructionsCollection = new ArrayList<ZoneRedemptionInstructionsEntity>();
          _collectionZoneRedemptionInstructions.put(_tmpKey, _tmpZoneRedemptionInstructionsCollection);
        }
        // The same zoneId column is read again for the second map, and once more for the third.
        // All three keys hold the same value.
        final long _tmpKey_1 = _cursor.getLong(_columnIndexOfZoneId);
        ArrayList<GpsPointsEntity> _tmpGpsPointsCollection = _collectionGpsPoints.get(_tmpKey_1);
        if (_tmpGpsPointsCollection == null) {
          _tmpGpsPointsCollection = new ArrayList<GpsPointsEntity>();
          _collectionGpsPoints.put(_tmpKey_1, _tmpGpsPointsCollection);
        }
        final long _tmpKey_2 = _cursor.getLong(_columnIndexOfZoneId);
        ArrayList<PriceLineEntity> _tmpPriceLineCollection = _collectionPriceLine.get(_tmpKey_2);
        if (_tmpPriceLineCollection == null) {
          _tmpPriceLineCollection = new ArrayList<PriceLineEntity>();
          _collectionPriceLine.put(_tmpKey_2, _tmpPriceLineCollection);
        }
      }
      // Rewinds to before the first row, so the second loop's first moveToNext lands on row 0.
      // Without this, the cursor would already be past the end and the method would return an
      // empty list.
      _cursor.moveToPosition(-1);
      // Each helper runs an IN query over the collected keys and appends matching child rows to
      // the lists held in its map. The order of these three calls does not matter because each one
      // writes to a different map.
      __fetchRelationshipzoneRedemptionInstructionsAsioMitavikDatabaseReservationModelsZoneRedemptionInstructionsEntity(_collectionZoneRedemptionInstructions);
      __fetchRelationshipgpsPointsAsioMitavikDatabaseReservationModelsGpsPointsEntity(_collectionGpsPoints);
      __fetchRelationshippriceLineAsioMitavikDatabaseReservationModelsPriceLineEntity(_collectionPriceLine);
      // Capacity equals the zone row count, because each row becomes exactly one ReservationInfo,
      // including rows whose zone comes back null.
      final List<ReservationInfo> _result = new ArrayList<ReservationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReservationZoneEntity _tmpZone;
        // The zone is null only when all 23 of its columns are NULL. One non-null column is enough
        // for a zone object to be built.
        if (! (_cursor.isNull(_columnIndexOfZoneId) && _cursor.isNull(_columnIndexOfInternalZoneCode) && _cursor.isNull(_columnIndexOfLocationName) && _cursor.isNull(_columnIndexOfZoneServices) && _cursor.isNull(_columnIndexOfEndDate) && _cursor.isNull(_columnIndexOfStartDate) && _cursor.isNull(_columnIndexOfDistanceMiles) && _cursor.isNull(_columnIndexOfLatitude) && _cursor.isNull(_columnIndexOfLongitude) && _cursor.isNull(_columnIndexOfGeoHash) && _cursor.isNull(_columnIndexOfIdentifierId) && _cursor.isNull(_columnIndexOfIdentityType) && _cursor.isNull(_columnIndexOfNumber) && _cursor.isNull(_columnIndexOfReservationInfoId) && _cursor.isNull(_columnIndexOfStreet) && _cursor.isNull(_columnIndexOfCity) && _cursor.isNull(_columnIndexOfState) && _cursor.isNull(_columnIndexOfCountry) && _cursor.isNull(_columnIndexOfZipCode) && _cursor.isNull(_columnIndexOfHoursOfOperation) && _cursor.isNull(_columnIndexOfDescription) && _cursor.isNull(_columnIndexOfZoneEntranceImageUrl) && _cursor.isNull(_columnIndexOfTotalCost))) {
          final int _tmpZoneId;
          // The zone keeps zoneId as an int, while the maps are keyed by a long read of the same
          // column.
          _tmpZoneId = _cursor.getInt(_columnIndexOfZoneId);
          final String _tmpInternalZoneCode;
          if (_cursor.isNull(_columnIndexOfInternalZoneCode)) {
            _tmpInternalZoneCode = null;
          } else {
            _tmpInternalZoneCode = _cursor.getString(_columnIndexOfInternalZoneCode);
          }
          final String _tmpLocationName;
          if (_cursor.isNull(_columnIndexOfLocationName)) {
            _tmpLocationName = null;
          } else {
            _tmpLocationName = _cursor.getString(_columnIndexOfLocationName);
          }
          final String _tmpZoneServices;
          if (_cursor.isNull(_columnIndexOfZoneServices)) {
            _tmpZoneServices = null;
          } else {
            _tmpZoneServices = _cursor.getString(_columnIndexOfZoneServices);
          }
          final String _tmpEndDate;
          if (_cursor.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = _cursor.getString(_columnIndexOfEndDate);
          }
          final String _tmpStartDate;
          if (_cursor.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _cursor.getString(_columnIndexOfStartDate);
          }
          final String _tmpDistanceMiles;
          if (_cursor.isNull(_columnIndexOfDistanceMiles)) {
            _tmpDistanceMiles = null;
          } else {
            _tmpDistanceMiles = _cursor.getString(_columnIndexOfDistanceMiles);
          }
          final double _tmpLatitude;
          // Latitude and longitude are read without a null check, matching the bind side, which
          // always writes them as numbers.
          _tmpLatitude = _cursor.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_columnIndexOfLongitude);
          final String _tmpGeoHash;
          if (_cursor.isNull(_columnIndexOfGeoHash)) {
            _tmpGeoHash = null;
          } else {
            _tmpGeoHash = _cursor.getString(_columnIndexOfGeoHash);
          }
          final IdentifierEntity _tmpIdentifier;
          // The identifier is rebuilt whenever any of its three columns holds a value. This
          // mirrors the bind side, which writes all three as NULL only when the identifier is
          // absent.
          if (! (_cursor.isNull(_columnIndexOfIdentifierId) && _cursor.isNull(_columnIndexOfIdentityType) && _cursor.isNull(_columnIndexOfNumber))) {
            final long _tmpIdentifierId;
            _tmpIdentifierId = _cursor.getLong(_columnIndexOfIdentifierId);
            final String _tmpIdentityType;
            if (_cursor.isNull(_columnIndexOfIdentityType)) {
              _tmpIdentityType = null;
            } else {
              _tmpIdentityType = _cursor.getString(_columnIndexOfIdentityType);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_columnIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_columnIndexOfNumber);
            }
            _tmpIdentifier = new IdentifierEntity(_tmpIdentifierId,_tmpIdentityType,_tmpNumber);
          } else {
            _tmpIdentifier = null;
          }
          final ReservationZoneInfoEntity _tmpZoneInfo;
          // Zone info follows the same rule over its ten columns: an object is created if any one
          // of them is non-null, even when the others are NULL.
          if (! (_cursor.isNull(_columnIndexOfReservationInfoId) && _cursor.isNull(_columnIndexOfStreet) && _cursor.isNull(_columnIndexOfCity) && _cursor.isNull(_columnIndexOfState) && _cursor.isNull(_columnIndexOfCountry) && _cursor.isNull(_columnIndexOfZipCode) && _cursor.isNull(_columnIndexOfHoursOfOperation) && _cursor.isNull(_columnIndexOfDescription) && _cursor.isNull(_columnIndexOfZoneEntranceImageUrl) && _cursor.isNull(_columnIndexOfTotalCost))) {
            final long _tmpReservationInfoId;
            _tmpReservationInfoId = _cursor.getLong(_columnIndexOfReservationInfoId);
            final String _tmpStreet;
            if (_cursor.isNull(_columnIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_columnIndexOfStreet);
            }
            final String _tmpCity;
            if (_cursor.isNull(_columnIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_columnIndexOfCity);
            }
            final String _tmpState;
            if (_cursor.isNull(_columnIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_columnIndexOfState);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_columnIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_columnIndexOfCountry);
            }
            final String _tmpZipCode;
            if (_cursor.isNull(_columnIndexOfZipCode)) {
              _tmpZipCode = null;
            } else {
              _tmpZipCode = _cursor.getString(_columnIndexOfZipCode);
            }
            final String _tmpHoursOfOperation;
            if (_cursor.isNull(_columnIndexOfHoursOfOperation)) {
              _tmpHoursOfOperation = null;
            } else {
              _tmpHoursOfOperation = _cursor.getString(_columnIndexOfHoursOfOperation);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_columnIndexOfDescription);
            }
            final String _tmpZoneEntranceImageUrl;
            if (_cursor.isNull(_columnIndexOfZoneEntranceImageUrl)) {
              _tmpZoneEntranceImageUrl = null;
            } else {
              _tmpZoneEntranceImageUrl = _cursor.getString(_columnIndexOfZoneEntranceImageUrl);
            }
            final String _tmpTotalCost;
            if (_cursor.isNull(_columnIndexOfTotalCost)) {
              _tmpTotalCost = null;
            } else {
              _tmpTotalCost = _cursor.getString(_columnIndexOfTotalCost);
            }
            _tmpZoneInfo = new ReservationZoneInfoEntity(_tmpReservationInfoId,_tmpStreet,_tmpCity,_tmpState,_tmpCountry,_tmpZipCode,_tmpHoursOfOperation,_tmpDescription,_tmpZoneEntranceImageUrl,_tmpTotalCost);
          } else {
            _tmpZoneInfo = null;
          }
          // ReservationZoneEntity takes the same fields as the full entity except cacheDate, which
          // this reader never loads.
          _tmpZone = new ReservationZoneEntity(_tmpZoneId,_tmpInternalZoneCode,_tmpLocationName,_tmpZoneServices,_tmpEndDate,_tmpStartDate,_tmpDistanceMiles,_tmpLatitude,_tmpLongitude,_tmpGeoHash,_tmpIdentifier,_tmpZoneInfo);
        }  else  {
          _tmpZone = null;
        }
        // This lookup uses the same zoneId the first pass stored, so a list is always found. The
        // new-list fallback only covers a missing key.
        ArrayList<ZoneRedemptionInstructionsEntity> _tmpZoneRedemptionInstructionsCollection_1 = _collectionZoneRedemptionInstructions.get(_cursor.getLong(_columnIndexOfZoneId));
        if (_tmpZoneRedemptionInstructionsCollection_1 == null) {
          _tmpZoneRedemptionInstructionsCollection_1 = new ArrayList<ZoneRedemptionInstructionsEntity>();
        }
        ArrayList<GpsPointsEntity> _tmpGpsPointsCollection_1 = _collectionGpsPoints.get(_cursor.getLong(_columnIndexOfZoneId));
        if (_tmpGpsPointsCollection_1 == null) {
          _tmpGpsPointsCollection_1 = new ArrayList<GpsPointsEntity>();
        }
        ArrayList<PriceLineEntity> _tmpPriceLineCollection_1 = _collectionPriceLine.get(_cursor.getLong(_columnIndexOfZoneId));
        if (_tmpPriceLineCollection_1 == null) {
          _tmpPriceLineCollection_1 = new ArrayList<PriceLineEntity>();
        }
        // The zone may be null while its three lists are still attached, because the lists come
        // from the maps and not from the zone object.
        final ReservationInfo _item = new ReservationInfo(_tmpZone,_tmpZoneRedemptionInstructionsCollection_1,_tmpGpsPointsCollection_1,_tmpPriceLineCollection_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the acquired statement released in finally, so both are handed
      // back even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the fresh cached zones whose zoneId appears in ids, each assembled with its child
  // lists in the same two-pass way as findByGeohash. The SQL text is built on every call because
  // the number of placeholders depends on the list size.
  @Override
  public List<ReservationInfo> findAllById(final List<Integer> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The trailing space here and the separate " AND " leave two spaces in the SQL, which SQLite
    // ignores.
    _stringBuilder.append("SELECT * FROM reservation_zone WHERE cacheDate > datetime('now','-30 minutes') ");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("zoneId");
    _stringBuilder.append(" in (");
    // ids.size() sets both the number of placeholders and the statement's argument count, so the
    // two always agree. A null ids list throws at this call. An empty list yields an IN list with
    // no placeholders and no arguments.
    final int _inputSize = ids.size();
    // Appends one question mark per id, separated by commas. For example, three ids produce in
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the argument count is just the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows list order, so argument i+1 holds element i. A null element binds NULL,
    // which matches no zoneId because NULL never compares equal. A duplicate id only repeats a
    // value and does not duplicate any result row.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The results come back in the order SQLite scans them, not in the order of ids, since the
    // query has no ORDER BY.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _columnIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _columnIndexOfInternalZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "internalZoneCode");
      final int _columnIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _columnIndexOfZoneServices = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneServices");
      final int _columnIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _columnIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _columnIndexOfDistanceMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMiles");
      final int _columnIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _columnIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _columnIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geoHash");
      final int _columnIndexOfIdentifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierId");
      final int _columnIndexOfIdentityType = CursorUtil.getColumnIndexOrThrow(_cursor, "identityType");
      final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _columnIndexOfReservationInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_info_id");
      final int _columnIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _columnIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _columnIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _columnIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _columnIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final int _columnIndexOfHoursOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursOfOperation");
      final int _columnIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _columnIndexOfZoneEntranceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneEntranceImageUrl");
      final int _columnIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
      final HashMap<Long, ArrayList<ZoneRedemptionInstructionsEntity>> _collectionZoneRedemptionInstructions = new HashMap<Long, ArrayList<ZoneRedemptionInstructionsEntity>>();
      final HashMap<Long, ArrayList<GpsPointsEntity>> _collectionGpsPoints = new HashMap<Long, ArrayList<GpsPointsEntity>>();
      final HashMap<Long, ArrayList<PriceLineEntity>> _collectionPriceLine = new HashMap<Long, ArrayList<PriceLineEntity>>();
      // First pass, exactly as in findByGeohash: each zoneId gets an empty list in all three maps
      // before any child query runs.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_columnIndexOfZoneId);
        ArrayList<ZoneRedemptionInstructionsEntity> _tmpZoneRedemptionInstructionsCollection = _collectionZoneRedemptionInstructions.get(_tmpKey);
        if (_tmpZoneRedemptionInstructionsCollection == null) {
          _tmpZoneRedemptionInstructionsCollection = new ArrayList<ZoneRedemptionInstructionsEntity>();
          _collectionZoneRedemptionInstructions.put(_tmpKey, _tmpZoneRedemptionInstructionsCollection);
        }
        final long _tmpKey_1 = _cursor.getLong(_columnIndexOfZoneId);
        ArrayList<GpsPointsEntity> _tmpGpsPointsCollection = _collectionGpsPoints.get(_tmpKey_1);
        if (_tmpGpsPointsCollection == null) {
          _tmpGpsPointsCollection = new ArrayList<GpsPointsEntity>();
          _collectionGpsPoints.put(_tmpKey_1, _tmpGpsPointsCollection);
        }
        final long _tmpKey_2 = _cursor.getLong(_columnIndexOfZoneId);
        ArrayList<PriceLineEntity> _tmpPriceLineCollection = _collectionPriceLine.get(_tmpKey_2);
        if (_tmpPriceLineCollection == null) {
          _tmpPriceLineCollection = new ArrayList<PriceLineEntity>();
          _collectionPriceLine.put(_tmpKey_2, _tmpPriceLineCollection);
        }
      }
      // The rewind is needed here for the same reason: the second loop must start again from row
      // 0.
      _cursor.moveToPosition(-1);
      // The three child queries use the collected zoneIds, not ids. Ids with no fresh row are
      // never queried.
      __fetchRelationshipzoneRedemptionInstructionsAsioMitavikDatabaseReservationModelsZoneRedemptionInstructionsEntity(_collectionZoneRedemptionInstructions);
      __fetchRelationshipgpsPointsAsioMitavikDatabaseReservationModelsGpsPointsEntity(_collectionGpsPoints);
      __fetchRelationshippriceLineAsioMitavikDatabaseReservationModelsPriceLineEntity(_collectionPriceLine);
      final List<ReservationInfo> _result = new ArrayList<ReservationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReservationZoneEntity _tmpZone;
        // As in findByGeohash, a null zone requires all 23 zone columns to be NULL.
        if (! (_cursor.isNull(_columnIndexOfZoneId) && _cursor.isNull(_columnIndexOfInternalZoneCode) && _cursor.isNull(_columnIndexOfLocationName) && _cursor.isNull(_columnIndexOfZoneServices) && _cursor.isNull(_columnIndexOfEndDate) && _cursor.isNull(_columnIndexOfStartDate) && _cursor.isNull(_columnIndexOfDistanceMiles) && _cursor.isNull(_columnIndexOfLatitude) && _cursor.isNull(_columnIndexOfLongitude) && _cursor.isNull(_columnIndexOfGeoHash) && _cursor.isNull(_columnIndexOfIdentifierId) && _cursor.isNull(_columnIndexOfIdentityType) && _cursor.isNull(_columnIndexOfNumber) && _cursor.isNull(_columnIndexOfReservationInfoId) && _cursor.isNull(_columnIndexOfStreet) && _cursor.isNull(_columnIndexOfCity) && _cursor.isNull(_columnIndexOfState) && _cursor.isNull(_columnIndexOfCountry) && _cursor.isNull(_columnIndexOfZipCode) && _cursor.isNull(_columnIndexOfHoursOfOperation) && _cursor.isNull(_columnIndexOfDescription) && _cursor.isNull(_columnIndexOfZoneEntranceImageUrl) && _cursor.isNull(_columnIndexOfTotalCost))) {
          final int _tmpZoneId;
          _tmpZoneId = _cursor.getInt(_columnIndexOfZoneId);
          final String _tmpInternalZoneCode;
          if (_cursor.isNull(_columnIndexOfInternalZoneCode)) {
            _tmpInternalZoneCode = null;
          } else {
            _tmpInternalZoneCode = _cursor.getString(_columnIndexOfInternalZoneCode);
          }
          final String _tmpLocationName;
          if (_cursor.isNull(_columnIndexOfLocationName)) {
            _tmpLocationName = null;
          } else {
            _tmpLocationName = _cursor.getString(_columnIndexOfLocationName);
          }
          final String _tmpZoneServices;
          if (_cursor.isNull(_columnIndexOfZoneServices)) {
            _tmpZoneServices = null;
          } else {
            _tmpZoneServices = _cursor.getString(_columnIndexOfZoneServices);
          }
          final String _tmpEndDate;
          if (_cursor.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = _cursor.getString(_columnIndexOfEndDate);
          }
          final String _tmpStartDate;
          if (_cursor.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _cursor.getString(_columnIndexOfStartDate);
          }
          final String _tmpDistanceMiles;
          if (_cursor.isNull(_columnIndexOfDistanceMiles)) {
            _tmpDistanceMiles = null;
          } else {
            _tmpDistanceMiles = _cursor.getString(_columnIndexOfDistanceMiles);
          }
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_columnIndexOfLongitude);
          final String _tmpGeoHash;
          if (_cursor.isNull(_columnIndexOfGeoHash)) {
            _tmpGeoHash = null;
          } else {
            _tmpGeoHash = _cursor.getString(_columnIndexOfGeoHash);
          }
          final IdentifierEntity _tmpIdentifier;
          if (! (_cursor.isNull(_columnIndexOfIdentifierId) && _cursor.isNull(_columnIndexOfIdentityType) && _cursor.isNull(_columnIndexOfNumber))) {
            final long _tmpIdentifierId;
            _tmpIdentifierId = _cursor.getLong(_columnIndexOfIdentifierId);
            final String _tmpIdentityType;
            if (_cursor.isNull(_columnIndexOfIdentityType)) {
              _tmpIdentityType = null;
            } else {
              _tmpIdentityType = _cursor.getString(_columnIndexOfIdentityType);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_columnIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_columnIndexOfNumber);
            }
            _tmpIdentifier = new IdentifierEntity(_tmpIdentifierId,_tmpIdentityType,_tmpNumber);
          } else {
            _tmpIdentifier = null;
          }
          final ReservationZoneInfoEntity _tmpZoneInfo;
          if (! (_cursor.isNull(_columnIndexOfReservationInfoId) && _cursor.isNull(_columnIndexOfStreet) && _cursor.isNull(_columnIndexOfCity) && _cursor.isNull(_columnIndexOfState) && _cursor.isNull(_columnIndexOfCountry) && _cursor.isNull(_columnIndexOfZipCode) && _cursor.isNull(_columnIndexOfHoursOfOperation) && _cursor.isNull(_columnIndexOfDescription) && _cursor.isNull(_columnIndexOfZoneEntranceImageUrl) && _cursor.isNull(_columnIndexOfTotalCost))) {
            final long _tmpReservationInfoId;
            _tmpReservationInfoId = _cursor.getLong(_columnIndexOfReservationInfoId);
            final String _tmpStreet;
            if (_cursor.isNull(_columnIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_columnIndexOfStreet);
            }
            final String _tmpCity;
            if (_cursor.isNull(_columnIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_columnIndexOfCity);
            }
            final String _tmpState;
            if (_cursor.isNull(_columnIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_columnIndexOfState);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_columnIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_columnIndexOfCountry);
            }
            final String _tmpZipCode;
            if (_cursor.isNull(_columnIndexOfZipCode)) {
              _tmpZipCode = null;
            } else {
              _tmpZipCode = _cursor.getString(_columnIndexOfZipCode);
            }
            final String _tmpHoursOfOperation;
            if (_cursor.isNull(_columnIndexOfHoursOfOperation)) {
              _tmpHoursOfOperation = null;
            } else {
              _tmpHoursOfOperation = _cursor.getString(_columnIndexOfHoursOfOperation);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_columnIndexOfDescription);
            }
            final String _tmpZoneEntranceImageUrl;
            if (_cursor.isNull(_columnIndexOfZoneEntranceImageUrl)) {
              _tmpZoneEntranceImageUrl = null;
            } else {
              _tmpZoneEntranceImageUrl = _cursor.getString(_columnIndexOfZoneEntranceImageUrl);
            }
            final String _tmpTotalCost;
            if (_cursor.isNull(_columnIndexOfTotalCost)) {
              _tmpTotalCost = null;
            } else {
              _tmpTotalCost = _cursor.getString(_columnIndexOfTotalCost);
            }
            _tmpZoneInfo = new ReservationZoneInfoEntity(_tmpReservationInfoId,_tmpStreet,_tmpCity,_tmpState,_tmpCountry,_tmpZipCode,_tmpHoursOfOperation,_tmpDescription,_tmpZoneEntranceImageUrl,_tmpTotalCost);
          } else {
            _tmpZoneInfo = null;
          }
          _tmpZone = new ReservationZoneEntity(_tmpZoneId,_tmpInternalZoneCode,_tmpLocationName,_tmpZoneServices,_tmpEndDate,_tmpStartDate,_tmpDistanceMiles,_tmpLatitude,_tmpLongitude,_tmpGeoHash,_tmpIdentifier,_tmpZoneInfo);
        }  else  {
          _tmpZone = null;
        }
        // Every row's key was stored in the first pass, so these lookups find the lists the
        // helpers filled.
        ArrayList<ZoneRedemptionInstructionsEntity> _tmpZoneRedemptionInstructionsCollection_1 = _collectionZoneRedemptionInstructions.get(_cursor.getLong(_columnIndexOfZoneId));
        if (_tmpZoneRedemptionInstructionsCollection_1 == null) {
          _tmpZoneRedemptionInstructionsCollection_1 = new ArrayList<ZoneRedemptionInstructionsEntity>();
        }
        ArrayList<GpsPointsEntity> _tmpGpsPointsCollection_1 = _collectionGpsPoints.get(_cursor.getLong(_columnIndexOfZoneId));
        if (_tmpGpsPointsCollection_1 == null) {
          _tmpGpsPointsCollection_1 = new ArrayList<GpsPointsEntity>();
        }
        ArrayList<PriceLineEntity> _tmpPriceLineCollection_1 = _collectionPriceLine.get(_cursor.getLong(_columnIndexOfZoneId));
        if (_tmpPriceLineCollection_1 == null) {
          _tmpPriceLineCollection_1 = new ArrayList<PriceLineEntity>();
        }
        // Each row produces one item even when its zone is null, so the result size always equals
        // the cursor row count.
        final ReservationInfo _item_1 = new ReservationInfo(_tmpZone,_tmpZoneRedemptionInstructionsCollection_1,_tmpGpsPointsCollection_1,_tmpPriceLineCollection_1);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns SQLite's current UTC time minus 30 minutes as text. This is the same cutoff the
  // cache-window queries compare against, so callers can see the threshold in use. A SELECT with
  // no FROM clause yields exactly one row.
  @Override
  public String getState() {
    final String _sql = "SELECT DATETIME('now','-30 minutes')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Column 0 of that one row is returned. The result is null only if the cursor has no row or
    // the value is NULL.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Flat read of every row whose cacheDate falls inside the last 30 minutes, with no child lists.
  // Here cacheDate is wrapped in datetime(), so the stored text is parsed as a date before it is
  // compared. Text that datetime() cannot parse becomes NULL, and that row is left out. SQLite
  // accepts both minute and minutes as the modifier, so the window has the same length as in the
  // other queries.
  @Override
  public List<ReservationZoneFullEntity> selectAllInCache() {
    final String _sql = "SELECT * FROM reservation_zone WHERE datetime(cacheDate) > datetime('now','-30 minute')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false is passed because this cursor is read in a single forward pass and never rewound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _columnIndexOfInternalZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "internalZoneCode");
      final int _columnIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _columnIndexOfZoneServices = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneServices");
      final int _columnIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _columnIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _columnIndexOfDistanceMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMiles");
      final int _columnIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _columnIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _columnIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geoHash");
      // cacheDate is looked up here, unlike in the relation readers, because
      // ReservationZoneFullEntity stores it.
      final int _columnIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
      final int _columnIndexOfIdentifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierId");
      final int _columnIndexOfIdentityType = CursorUtil.getColumnIndexOrThrow(_cursor, "identityType");
      final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _columnIndexOfReservationInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_info_id");
      final int _columnIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _columnIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _columnIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _columnIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _columnIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final int _columnIndexOfHoursOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursOfOperation");
      final int _columnIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _columnIndexOfZoneEntranceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneEntranceImageUrl");
      final int _columnIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
      final List<ReservationZoneFullEntity> _result = new ArrayList<ReservationZoneFullEntity>(_cursor.getCount());
      // Single pass: each row becomes one ReservationZoneFullEntity. Unlike the relation readers,
      // the top-level object here is never null, even for a row whose columns are all NULL.
      while (_cursor.moveToNext()) {
        final ReservationZoneFullEntity _item;
        final int _tmpZoneId;
        // zoneId is read with no null check, so the entity always receives an int.
        _tmpZoneId = _cursor.getInt(_columnIndexOfZoneId);
        final String _tmpInternalZoneCode;
        if (_cursor.isNull(_columnIndexOfInternalZoneCode)) {
          _tmpInternalZoneCode = null;
        } else {
          _tmpInternalZoneCode = _cursor.getString(_columnIndexOfInternalZoneCode);
        }
        final String _tmpLocationName;
        if (_cursor.isNull(_columnIndexOfLocationName)) {
          _tmpLocationName = null;
        } else {
          _tmpLocationName = _cursor.getString(_columnIndexOfLocationName);
        }
        final String _tmpZoneServices;
        if (_cursor.isNull(_columnIndexOfZoneServices)) {
          _tmpZoneServices = null;
        } else {
          _tmpZoneServices = _cursor.getString(_columnIndexOfZoneServices);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_columnIndexOfEndDate);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_columnIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_columnIndexOfStartDate);
        }
        final String _tmpDistanceMiles;
        if (_cursor.isNull(_columnIndexOfDistanceMiles)) {
          _tmpDistanceMiles = null;
        } else {
          _tmpDistanceMiles = _cursor.getString(_columnIndexOfDistanceMiles);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_columnIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_columnIndexOfLongitude);
        final String _tmpGeoHash;
        if (_cursor.isNull(_columnIndexOfGeoHash)) {
          _tmpGeoHash = null;
        } else {
          _tmpGeoHash = _cursor.getString(_columnIndexOfGeoHash);
        }
        // cacheDate is read as text and converted back by stringToDate. A NULL column passes null
        // to the converter, and whatever it returns goes into the entity.
        final LocalDateTime _tmpCacheDate;
        final String _tmp;
        if (_cursor.isNull(_columnIndexOfCacheDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_columnIndexOfCacheDate);
        }
        _tmpCacheDate = __dateTypeConverter.stringToDate(_tmp);
        final IdentifierEntity _tmpIdentifier;
        // An identifier is built when any of columns identifierId, identityType or number is
        // non-null, and is null only when all three are NULL.
        if (! (_cursor.isNull(_columnIndexOfIdentifierId) && _cursor.isNull(_columnIndexOfIdentityType) && _cursor.isNull(_columnIndexOfNumber))) {
          final long _tmpIdentifierId;
          _tmpIdentifierId = _cursor.getLong(_columnIndexOfIdentifierId);
          final String _tmpIdentityType;
          if (_cursor.isNull(_columnIndexOfIdentityType)) {
            _tmpIdentityType = null;
          } else {
            _tmpIdentityType = _cursor.getString(_columnIndexOfIdentityType);
          }
          final String _tmpNumber;
          if (_cursor.isNull(_columnIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_columnIndexOfNumber);
          }
          _tmpIdentifier = new IdentifierEntity(_tmpIdentifierId,_tmpIdentityType,_tmpNumber);
        } else {
          _tmpIdentifier = null;
        }
        final ReservationZoneInfoEntity _tmpZoneInfo;
        // Zone info follows the same any-non-null rule across its ten columns.
        if (! (_cursor.isNull(_columnIndexOfReservationInfoId) && _cursor.isNull(_columnIndexOfStreet) && _cursor.isNull(_columnIndexOfCity) && _cursor.isNull(_columnIndexOfState) && _cursor.isNull(_columnIndexOfCountry) && _cursor.isNull(_columnIndexOfZipCode) && _cursor.isNull(_columnIndexOfHoursOfOperation) && _cursor.isNull(_columnIndexOfDescription) && _cursor.isNull(_columnIndexOfZoneEntranceImageUrl) && _cursor.isNull(_columnIndexOfTotalCost))) {
          final long _tmpReservationInfoId;
          _tmpReservationInfoId = _cursor.getLong(_columnIndexOfReservationInfoId);
          final String _tmpStreet;
          if (_cursor.isNull(_columnIndexOfStreet)) {
            _tmpStreet = null;
          } else {
            _tmpStreet = _cursor.getString(_columnIndexOfStreet);
          }
          final String _tmpCity;
          if (_cursor.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_columnIndexOfCity);
          }
          final String _tmpState;
          if (_cursor.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _cursor.getString(_columnIndexOfState);
          }
          final String _tmpCountry;
          if (_cursor.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_columnIndexOfCountry);
          }
          final String _tmpZipCode;
          if (_cursor.isNull(_columnIndexOfZipCode)) {
            _tmpZipCode = null;
          } else {
            _tmpZipCode = _cursor.getString(_columnIndexOfZipCode);
          }
          final String _tmpHoursOfOperation;
          if (_cursor.isNull(_columnIndexOfHoursOfOperation)) {
            _tmpHoursOfOperation = null;
          } else {
            _tmpHoursOfOperation = _cursor.getString(_columnIndexOfHoursOfOperation);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_columnIndexOfDescription);
          }
          final String _tmpZoneEntranceImageUrl;
          if (_cursor.isNull(_columnIndexOfZoneEntranceImageUrl)) {
            _tmpZoneEntranceImageUrl = null;
          } else {
            _tmpZoneEntranceImageUrl = _cursor.getString(_columnIndexOfZoneEntranceImageUrl);
          }
          final String _tmpTotalCost;
          if (_cursor.isNull(_columnIndexOfTotalCost)) {
            _tmpTotalCost = null;
          } else {
            _tmpTotalCost = _cursor.getString(_columnIndexOfTotalCost);
          }
          _tmpZoneInfo = new ReservationZoneInfoEntity(_tmpReservationInfoId,_tmpStreet,_tmpCity,_tmpState,_tmpCountry,_tmpZipCode,_tmpHoursOfOperation,_tmpDescription,_tmpZoneEntranceImageUrl,_tmpTotalCost);
        } else {
          _tmpZoneInfo = null;
        }
        // The constructor takes cacheDate between geoHash and the identifier, matching the column
        // order the insert writes.
        _item = new ReservationZoneFullEntity(_tmpZoneId,_tmpInternalZoneCode,_tmpLocationName,_tmpZoneServices,_tmpEndDate,_tmpStartDate,_tmpDistanceMiles,_tmpLatitude,_tmpLongitude,_tmpGeoHash,_tmpCacheDate,_tmpIdentifier,_tmpZoneInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as selectAllInCache, but with no cacheDate filter, so rows outside the 30-minute
  // window are included too. The order is whatever SQLite returns, since there is no ORDER BY.
  @Override
  public List<ReservationZoneFullEntity> selectAll() {
    final String _sql = "SELECT * FROM reservation_zone";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is walked once, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _columnIndexOfInternalZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "internalZoneCode");
      final int _columnIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _columnIndexOfZoneServices = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneServices");
      final int _columnIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _columnIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _columnIndexOfDistanceMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMiles");
      final int _columnIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _columnIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _columnIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geoHash");
      final int _columnIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
      final int _columnIndexOfIdentifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierId");
      final int _columnIndexOfIdentityType = CursorUtil.getColumnIndexOrThrow(_cursor, "identityType");
      final int _columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _columnIndexOfReservationInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_info_id");
      final int _columnIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _columnIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _columnIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _columnIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _columnIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final int _columnIndexOfHoursOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursOfOperation");
      final int _columnIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _columnIndexOfZoneEntranceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneEntranceImageUrl");
      final int _columnIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
      final List<ReservationZoneFullEntity> _result = new ArrayList<ReservationZoneFullEntity>(_cursor.getCount());
      // Each row becomes one entity. An empty table gives an empty list, not null.
      while (_cursor.moveToNext()) {
        final ReservationZoneFullEntity _item;
        final int _tmpZoneId;
        _tmpZoneId = _cursor.getInt(_columnIndexOfZoneId);
        final String _tmpInternalZoneCode;
        if (_cursor.isNull(_columnIndexOfInternalZoneCode)) {
          _tmpInternalZoneCode = null;
        } else {
          _tmpInternalZoneCode = _cursor.getString(_columnIndexOfInternalZoneCode);
        }
        final String _tmpLocationName;
        if (_cursor.isNull(_columnIndexOfLocationName)) {
          _tmpLocationName = null;
        } else {
          _tmpLocationName = _cursor.getString(_columnIndexOfLocationName);
        }
        final String _tmpZoneServices;
        if (_cursor.isNull(_columnIndexOfZoneServices)) {
          _tmpZoneServices = null;
        } else {
          _tmpZoneServices = _cursor.getString(_columnIndexOfZoneServices);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_columnIndexOfEndDate);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_columnIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_columnIndexOfStartDate);
        }
        final String _tmpDistanceMiles;
        if (_cursor.isNull(_columnIndexOfDistanceMiles)) {
          _tmpDistanceMiles = null;
        } else {
          _tmpDistanceMiles = _cursor.getString(_columnIndexOfDistanceMiles);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_columnIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_columnIndexOfLongitude);
        final String _tmpGeoHash;
        if (_cursor.isNull(_columnIndexOfGeoHash)) {
          _tmpGeoHash = null;
        } else {
          _tmpGeoHash = _cursor.getString(_columnIndexOfGeoHash);
        }
        final LocalDateTime _tmpCacheDate;
        final String _tmp;
        if (_cursor.isNull(_columnIndexOfCacheDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_columnIndexOfCacheDate);
        }
        // As in selectAllInCache, the conversion back to LocalDateTime is left entirely to the
        // converter, including the NULL case.
        _tmpCacheDate = __dateTypeConverter.stringToDate(_tmp);
        final IdentifierEntity _tmpIdentifier;
        if (! (_cursor.isNull(_columnIndexOfIdentifierId) && _cursor.isNull(_columnIndexOfIdentityType) && _cursor.isNull(_columnIndexOfNumber))) {
          final long _tmpIdentifierId;
          _tmpIdentifierId = _cursor.getLong(_columnIndexOfIdentifierId);
          final String _tmpIdentityType;
          if (_cursor.isNull(_columnIndexOfIdentityType)) {
            _tmpIdentityType = null;
          } else {
            _tmpIdentityType = _cursor.getString(_columnIndexOfIdentityType);
          }
          final String _tmpNumber;
          if (_cursor.isNull(_columnIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_columnIndexOfNumber);
          }
          _tmpIdentifier = new IdentifierEntity(_tmpIdentifierId,_tmpIdentityType,_tmpNumber);
        } else {
          _tmpIdentifier = null;
        }
        final ReservationZoneInfoEntity _tmpZoneInfo;
        if (! (_cursor.isNull(_columnIndexOfReservationInfoId) && _cursor.isNull(_columnIndexOfStreet) && _cursor.isNull(_columnIndexOfCity) && _cursor.isNull(_columnIndexOfState) && _cursor.isNull(_columnIndexOfCountry) && _cursor.isNull(_columnIndexOfZipCode) && _cursor.isNull(_columnIndexOfHoursOfOperation) && _cursor.isNull(_columnIndexOfDescription) && _cursor.isNull(_columnIndexOfZoneEntranceImageUrl) && _cursor.isNull(_columnIndexOfTotalCost))) {
          final long _tmpReservationInfoId;
          _tmpReservationInfoId = _cursor.getLong(_columnIndexOfReservationInfoId);
          final String _tmpStreet;
          if (_cursor.isNull(_columnIndexOfStreet)) {
            _tmpStreet = null;
          } else {
            _tmpStreet = _cursor.getString(_columnIndexOfStreet);
          }
          final String _tmpCity;
          if (_cursor.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_columnIndexOfCity);
          }
          final String _tmpState;
          if (_cursor.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _cursor.getString(_columnIndexOfState);
          }
          final String _tmpCountry;
          if (_cursor.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_columnIndexOfCountry);
          }
          final String _tmpZipCode;
          if (_cursor.isNull(_columnIndexOfZipCode)) {
            _tmpZipCode = null;
          } else {
            _tmpZipCode = _cursor.getString(_columnIndexOfZipCode);
          }
          final String _tmpHoursOfOperation;
          if (_cursor.isNull(_columnIndexOfHoursOfOperation)) {
            _tmpHoursOfOperation = null;
          } else {
            _tmpHoursOfOperation = _cursor.getString(_columnIndexOfHoursOfOperation);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_columnIndexOfDescription);
          }
          final String _tmpZoneEntranceImageUrl;
          if (_cursor.isNull(_columnIndexOfZoneEntranceImageUrl)) {
            _tmpZoneEntranceImageUrl = null;
          } else {
            _tmpZoneEntranceImageUrl = _cursor.getString(_columnIndexOfZoneEntranceImageUrl);
          }
          final String _tmpTotalCost;
          if (_cursor.isNull(_columnIndexOfTotalCost)) {
            _tmpTotalCost = null;
          } else {
            _tmpTotalCost = _cursor.getString(_columnIndexOfTotalCost);
          }
          _tmpZoneInfo = new ReservationZoneInfoEntity(_tmpReservationInfoId,_tmpStreet,_tmpCity,_tmpState,_tmpCountry,_tmpZipCode,_tmpHoursOfOperation,_tmpDescription,_tmpZoneEntranceImageUrl,_tmpTotalCost);
        } else {
          _tmpZoneInfo = null;
        }
        // The entity gets the rebuilt identifier and zone info, either of which may be null under
        // the all-NULL rule above.
        _item = new ReservationZoneFullEntity(_tmpZoneId,_tmpInternalZoneCode,_tmpLocationName,_tmpZoneServices,_tmpEndDate,_tmpStartDate,_tmpDistanceMiles,_tmpLatitude,_tmpLongitude,_tmpGeoHash,_tmpCacheDate,_tmpIdentifier,_tmpZoneInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list. The one converter this class uses is created directly in
  // __dateTypeConverter rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the given lists with zone_redemption_instructions rows whose zoneId is a key of the map.
  // Each row is appended to the list already stored under its key, so the caller's lists change in
  // place and nothing is returned. An empty map returns before any query is built.
  private void __fetchRelationshipzoneRedemptionInstructionsAsioMitavikDatabaseReservationModelsZoneRedemptionInstructionsEntity(
      final HashMap<Long, ArrayList<ZoneRedemptionInstructionsEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches to stay under SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each batch map holds references to the caller's own lists, so rows added by the recursive
      // call land in the original lists. Example with a limit of 999 and 2,100 keys: calls of 999,
      // 999, then the remaining 102.
      HashMap<Long, ArrayList<ZoneRedemptionInstructionsEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<ZoneRedemptionInstructionsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        // A full batch is sent at once, then a fresh map and a reset counter start the next batch.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipzoneRedemptionInstructionsAsioMitavikDatabaseReservationModelsZoneRedemptionInstructionsEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<ZoneRedemptionInstructionsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends whatever is left over. When the key count is an exact multiple of the limit, the
      // counter is already 0 and no empty call is made.
      if (_tmpIndex > 0) {
        __fetchRelationshipzoneRedemptionInstructionsAsioMitavikDatabaseReservationModelsZoneRedemptionInstructionsEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // A single IN query fetches the children of every key in this batch. The columns are named
    // explicitly, so the cursor holds exactly these five.
    _stringBuilder.append("SELECT `id`,`zoneId`,`sortOrder`,`instruction`,`imageUrl` FROM `zone_redemption_instructions` WHERE `zoneId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      // The callers only put boxed longs into the map, so this null branch is not reached from
      // them.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // A plain cursor is enough because it is read in one forward pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. In that case the helper returns and leaves
      // every list as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zoneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose zoneId is not a key is skipped. A matching row is appended to that zone's
        // list in cursor order, without sorting by sortOrder.
        ArrayList<ZoneRedemptionInstructionsEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ZoneRedemptionInstructionsEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpZoneId;
          _tmpZoneId = _cursor.getInt(_cursorIndexOfZoneId);
          final int _tmpSortOrder;
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          final String _tmpInstruction;
          if (_cursor.isNull(_cursorIndexOfInstruction)) {
            _tmpInstruction = null;
          } else {
            _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          // sortOrder is stored on each instruction as read, so any ordering by it is left to
          // whoever uses the list.
          _item_1 = new ZoneRedemptionInstructionsEntity(_tmpId,_tmpZoneId,_tmpSortOrder,_tmpInstruction,_tmpImageUrl);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Only the cursor is closed here, and that happens even if building an instruction throws.
      _cursor.close();
    }
  }

  // Uses the same empty-map check, batching and fill-in-place scheme as the instructions helper,
  // but for gps_points. Each row becomes one point holding its id, zoneId and coordinates.
  private void __fetchRelationshipgpsPointsAsioMitavikDatabaseReservationModelsGpsPointsEntity(
      final HashMap<Long, ArrayList<GpsPointsEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches to stay under SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, ArrayList<GpsPointsEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<GpsPointsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // The recursive call fills the same list objects the caller registered, because
          // _tmpInnerMap holds references to them.
          __fetchRelationshipgpsPointsAsioMitavikDatabaseReservationModelsGpsPointsEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<GpsPointsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipgpsPointsAsioMitavikDatabaseReservationModelsGpsPointsEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns come as longitude then latitude, and the constructor below receives them in that
    // same order.
    _stringBuilder.append("SELECT `id`,`zoneId`,`longitude`,`latitude` FROM `gps_points` WHERE `zoneId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If zoneId is missing from the result, the lists stay empty and no point is added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zoneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<GpsPointsEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final GpsPointsEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpZoneId;
          _tmpZoneId = _cursor.getInt(_cursorIndexOfZoneId);
          final double _tmpLongitude;
          // The coordinates are read as doubles with no null check.
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          _item_1 = new GpsPointsEntity(_tmpId,_tmpZoneId,_tmpLongitude,_tmpLatitude);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Uses the same scheme again for price_line rows. Each matching row becomes a PriceLineEntity
  // appended to its zone's list in cursor order.
  private void __fetchRelationshippriceLineAsioMitavikDatabaseReservationModelsPriceLineEntity(
      final HashMap<Long, ArrayList<PriceLineEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches to stay under SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, ArrayList<PriceLineEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<PriceLineEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // The batch calls add to the caller's lists, so after the last call every zone's price
          // lines are complete.
          __fetchRelationshippriceLineAsioMitavikDatabaseReservationModelsPriceLineEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<PriceLineEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshippriceLineAsioMitavikDatabaseReservationModelsPriceLineEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // label, value and type are all read as nullable text, so any numeric meaning of value is left
    // to the code that uses it.
    _stringBuilder.append("SELECT `id`,`zoneId`,`label`,`value`,`type` FROM `price_line` WHERE `zoneId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zoneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      while(_cursor.moveToNext()) {
        // The key is read as a long to match the map's Long keys, while the entity itself keeps
        // zoneId as an int.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<PriceLineEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PriceLineEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpZoneId;
          _tmpZoneId = _cursor.getInt(_cursorIndexOfZoneId);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          // A price line with all three text fields NULL is still added, because only a matching
          // zoneId decides whether a row is kept.
          _item_1 = new PriceLineEntity(_tmpId,_tmpZoneId,_tmpLabel,_tmpValue,_tmpType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed in finally, so it is closed even when the helper returns early for a
      // missing zoneId column.
      _cursor.close();
    }
  }
}
