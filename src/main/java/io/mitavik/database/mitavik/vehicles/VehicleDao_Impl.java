/*
 * Maps VehicleEntity objects to rows of the VehicleEntity table and back. Each write runs in its
 * own transaction, through either the insertion, deletion and update adapters or the shared
 * statements that delete by id or delete everything. Blocking reads build a RoomSQLiteQuery and
 * pass it to queryList or queryFirst. Both turn rows into entities with readList and release the
 * query afterwards. stream wraps the same read in a Flow that re-runs it whenever the table
 * changes. bindVehicle fills the seven columns for both inserts and the update, so their SQL
 * column order must match it.
 */
package io.mitavik.database.mitavik.vehicles;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the VehicleEntity table, written in the shape room-compiler 2.6.1 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VehicleDao_Impl implements VehicleDao {
  private final RoomDatabase __db;

  // Unlike the user table's insert, vehicleId is bound as given, so 0 is stored as key 0 rather
  // than being replaced by a new key; with ABORT, a key that already exists makes the whole call
  // roll back.
  private final EntityInsertionAdapter<VehicleEntity> __insertionAdapterOfVehicleEntity;

  private final EntityInsertionAdapter<VehicleEntity> __insertionAdapterOfVehicleEntity_1;

  private final EntityDeletionOrUpdateAdapter<VehicleEntity> __deletionAdapterOfVehicleEntity;

  private final EntityDeletionOrUpdateAdapter<VehicleEntity> __updateAdapterOfVehicleEntity;

  // Compiled once and reused; each call to delete(int) binds a new id into it after acquire.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VehicleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // insert (ABORT) and insertAll (REPLACE) differ only in the conflict clause.
    this.__insertionAdapterOfVehicleEntity = new EntityInsertionAdapter<VehicleEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `VehicleEntity` (`vehicleId`,`vrn`,`state`,`country`,`description`,`isDefault`,`vin`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VehicleEntity value) {
        bindVehicle(statement, value);
      }
    };
    this.__insertionAdapterOfVehicleEntity_1 = new EntityInsertionAdapter<VehicleEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VehicleEntity` (`vehicleId`,`vrn`,`state`,`country`,`description`,`isDefault`,`vin`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VehicleEntity value) {
        bindVehicle(statement, value);
      }
    };
    this.__deletionAdapterOfVehicleEntity = new EntityDeletionOrUpdateAdapter<VehicleEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VehicleEntity` WHERE `vehicleId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VehicleEntity value) {
        statement.bindLong(1, value.getVehicleId());
      }
    };
    this.__updateAdapterOfVehicleEntity = new EntityDeletionOrUpdateAdapter<VehicleEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 8 are both bound from getVehicleId, so the key is matched and keeps its
        // value; an entity whose id matches no row changes nothing.
        return "UPDATE OR REPLACE `VehicleEntity` SET `vehicleId` = ?,`vrn` = ?,`state` = ?,`country` = ?,`description` = ?,`isDefault` = ?,`vin` = ? WHERE `vehicleId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VehicleEntity value) {
        bindVehicle(statement, value);
        statement.bindLong(8, value.getVehicleId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VehicleEntity WHERE vehicleId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VehicleEntity";
        return _query;
      }
    };
  }

  // Binds positions 1 to 7 in the column order of the insert and update SQL. vrn, state and
  // country go straight to bindString, while a null description or vin is bound as SQL NULL, and
  // isDefault is stored as 1 or 0.
  private static void bindVehicle(SupportSQLiteStatement statement, VehicleEntity value) {
    statement.bindLong(1, value.getVehicleId());
    statement.bindString(2, value.getVrn());
    statement.bindString(3, value.getState());
    statement.bindString(4, value.getCountry());
    if (value.getDescription() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getDescription());
    }
    final int _tmp = value.isDefault() ? 1 : 0;
    statement.bindLong(6, _tmp);
    if (value.getVin() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, value.getVin());
    }
  }

  @Override
  public void insert(final VehicleEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any entity fails, setTransactionSuccessful is skipped and the rollback leaves none of
      // the varargs stored.
      __insertionAdapterOfVehicleEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends VehicleEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VehicleEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on vehicleId alone.
      __deletionAdapterOfVehicleEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VehicleEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVehicleEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Bound before the transaction starts; after release, the next acquire binds over this value.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<VehicleEntity>> stream() {
    final String _sql = "SELECT * FROM VehicleEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what the Flow observes: each committed write to VehicleEntity
    // re-runs call() and emits a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"VehicleEntity"}, new Callable<List<VehicleEntity>>() {
      @Override
      public List<VehicleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The query is not released here because the Flow may call call() again for later
          // emissions.
          return readList(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage collected, once the Flow
      // can no longer re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<VehicleEntity> selectAll() {
    final String _sql = "SELECT * FROM VehicleEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryList(_statement);
  }

  @Override
  public VehicleEntity selectVehicle(final int vehicleId) {
    // The key is bound at position 1, and queryFirst returns null when no vehicle has this id.
    final String _sql = "SELECT * FROM VehicleEntity WHERE vehicleId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vehicleId);
    return queryFirst(_statement);
  }

  @Override
  public VehicleEntity selectDefault() {
    // Matches rows stored with isDefault 1; if several are flagged, queryFirst returns whichever
    // SQLite yields first, since there is no ORDER BY.
    final String _sql = "SELECT * FROM VehicleEntity WHERE isDefault=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryFirst(_statement);
  }

  @Override
  public List<VehicleEntity> selectALLBMW() {
    // The pattern matches vins that begin with those three letters; SQLite's LIKE ignores ASCII
    // case by default, and a NULL vin never matches.
    final String _sql = "SELECT * FROM VehicleEntity WHERE vin LIKE 'WBA%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryList(_statement);
  }

  @Override
  public List<VehicleEntity> selectALLNonBMW() {
    // The IS NULL branch is needed because NOT LIKE gives NULL, not true, for a NULL vin. With it,
    // every row falls into exactly one of this query and selectALLBMW.
    final String _sql = "SELECT * FROM VehicleEntity WHERE vin IS NULL OR vin NOT LIKE 'WBA%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryList(_statement);
  }

  // Blocking read that releases the query in the finally block, so the statement returns to
  // RoomSQLiteQuery's pool even if reading throws.
  private List<VehicleEntity> queryList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readList(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The first row of the result, or null when there is none.
   */
  private VehicleEntity queryFirst(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Builds every row and then keeps the first; selectVehicle matches on the key, so it yields
      // at most one row anyway.
      final List<VehicleEntity> _rows = readList(_cursor);
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Resolves all seven column indexes by name first, and throws if any is missing. It then walks
  // forward with moveToNext from the cursor's current position, so it expects a fresh cursor. An
  // empty result yields an empty list, never null.
  private static List<VehicleEntity> readList(final Cursor _cursor) {
    final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
    final int _cursorIndexOfVrn = CursorUtil.getColumnIndexOrThrow(_cursor, "vrn");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
    final List<VehicleEntity> _result = new ArrayList<VehicleEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final int _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
      final String _tmpVrn = _cursor.getString(_cursorIndexOfVrn);
      final String _tmpState = _cursor.getString(_cursorIndexOfState);
      final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
      final String _tmpDescription;
      if (_cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
      }
      // 0 becomes false and any other value becomes true.
      final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
      final String _tmpVin;
      if (_cursor.isNull(_cursorIndexOfVin)) {
        _tmpVin = null;
      } else {
        _tmpVin = _cursor.getString(_cursorIndexOfVin);
      }
      _result.add(new VehicleEntity(_tmpVehicleId,_tmpVrn,_tmpState,_tmpCountry,_tmpDescription,_tmpIsDefault,_tmpVin));
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
