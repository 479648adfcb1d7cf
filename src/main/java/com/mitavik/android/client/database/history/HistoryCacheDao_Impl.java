/*
 * Persists history records in a SQLite table named `history` and reads them back as
 * ActionInfoEntity objects, one 36-column row per entity. Writes go through an insertion adapter
 * that binds each entity field to a numbered placeholder of an INSERT OR REPLACE statement. A
 * shared prepared statement clears the whole table. Reads come in four shapes: the full table as a
 * blocking list, a two-row suspending query, a paged DataSource ordered by start time, and a
 * single lookup by id. Each read turns cursor rows into entities with the same column-by-column
 * mapping. Zone, PriceDetail, Identifier and EventDate values travel through one PMTypeConverter
 * instance as strings in both directions.
 */
package com.mitavik.android.client.database.history;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.mitavik.api.shared.models.EventDate;
import io.mitavik.api.shared.models.Identifier;
import io.mitavik.api.shared.models.PriceDetail;
import io.mitavik.api.shared.models.zone.Zone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Silences unchecked-generic and deprecation warnings raised by the library types and anonymous
 * subclasses used in the class body; it has no effect at runtime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryCacheDao_Impl implements HistoryCacheDao {
  // The database that every query, insert and transaction here goes through; the anonymous
  // adapter, statement and data source classes capture it as well, so they all act on the same
  // connection pool and invalidation tracker.
  private final RoomDatabase __db;

  // Reusable insert helper whose SQL and field binding are defined in the constructor; insertAll
  // is its only user in this class.
  private final EntityInsertionAdapter<ActionInfoEntity> __insertionAdapterOfActionInfoEntity;

  // One converter instance per DAO, shared by the insert binding and by all four read paths; it is
  // created here directly rather than supplied through the database builder, which is why
  // getRequiredConverters returns an empty list.
  private final PMTypeConverter __pMTypeConverter = new PMTypeConverter();

  // Pooled statement for clearing the table; clearHistory must pair each acquire with a release so
  // the compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClearHistory;

  // Only wires the helper objects to the database; no SQL runs here. The helpers ask for their SQL
  // text through createQuery when a statement is actually needed.
  public HistoryCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Subclasses EntityInsertionAdapter so it can supply the insert SQL and the
    // entity-to-placeholder binding; the library drives the loop over entities and the statement
    // lifecycle.
    this.__insertionAdapterOfActionInfoEntity = new EntityInsertionAdapter<ActionInfoEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Lists 36 columns and exactly 36 placeholders; the numeric indexes in bind below follow
        // this column order, so adding, removing or reordering a column here without changing the
        // matching bind call shifts every later value into the wrong column. OR REPLACE makes a
        // row that clashes on a primary or unique key be deleted and replaced instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `history` (`id`,`zone`,`priceDetail`,`spaceNumber`,`startUtc`,`stopUtc`,`startLocal`,`stopLocal`,`nowUtc`,`canStop`,`canExtend`,`timeZoneStandardName`,`identifier`,`eventId`,`masterId`,`cultureCode`,`chargingCode`,`currency`,`currencySymbol`,`eventName`,`venueName`,`eventStartDateLocal`,`eventStartDateUtc`,`eventEndDateLocal`,`eventEndDateUtc`,`hasValidations`,`paidMinutes`,`isCancelled`,`historicalPageNumber`,`type`,`typeId`,`gatedExternalUuid`,`internalZoneCode`,`cpsWalletUuid`,`cpsWalletType`,`billingMethodId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity's fields to placeholders 1 through 36. Primitive fields are bound
      // directly. Reference fields are checked first, because SupportSQLiteStatement.bindString
      // does not accept a null value; a null is written as SQL NULL instead.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final ActionInfoEntity value) {
        // The id is bound as a long from the entity's getter with no null check, because the read
        // paths rebuild it with getInt as a primitive int.
        stmt.bindLong(1, value.getId());
        // The Zone object is stored as text produced by the converter; when the converter yields
        // null, placeholder 2 gets SQL NULL, and the read side passes that null back into toZone.
        final String _tmp = __pMTypeConverter.fromZone(value.getZone());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // PriceDetail follows the same converter round trip as Zone, landing in column 3 and read
        // back with toPriceDetail.
        final String _tmp_1 = __pMTypeConverter.fromPriceDetail(value.getPriceDetail());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // Plain string fields need no converter. For example, an entity whose spaceNumber is null
        // binds NULL at index 4, and a later read returns null for it because isNull is checked
        // before getString.
        if (value.getSpaceNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSpaceNumber());
        }
        // The four time fields startUtc, stopUtc, startLocal and stopLocal, and nowUtc after them,
        // are kept as raw strings; getDataSource sorts on startUtc through SQLite's dateTime
        // function, so its text format matters for paging order.
        if (value.getStartUtc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartUtc());
        }
        if (value.getStopUtc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStopUtc());
        }
        if (value.getStartLocal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartLocal());
        }
        if (value.getStopLocal() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStopLocal());
        }
        if (value.getNowUtc() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNowUtc());
        }
        // SQLite has no boolean type, so canStop is stored as 1 for true and 0 for false; the
        // readers map any nonzero value back to true.
        final int _tmp_2 = value.getCanStop() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // canExtend uses the same 1/0 encoding at index 11.
        final int _tmp_3 = value.getCanExtend() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // timeZoneStandardName is stored as given, with null kept as NULL.
        if (value.getTimeZoneStandardName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimeZoneStandardName());
        }
        // Identifier goes through the converter at index 13, with a null result stored as NULL.
        final String _tmp_4 = __pMTypeConverter.fromIdentifier(value.getIdentifier());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        // eventId and masterId are primitives, so they always get a numeric value; an unset value
        // is stored as whatever the entity holds, with no NULL case.
        stmt.bindLong(14, value.getEventId());
        stmt.bindLong(15, value.getMasterId());
        // The money and display strings in columns 16 through 21 (cultureCode, chargingCode,
        // currency, currencySymbol, eventName, venueName) each follow the null-checked bindString
        // pattern.
        if (value.getCultureCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCultureCode());
        }
        if (value.getChargingCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getChargingCode());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCurrency());
        }
        if (value.getCurrencySymbol() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCurrencySymbol());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEventName());
        }
        if (value.getVenueName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getVenueName());
        }
        // Four EventDate values share fromEventDate and fill indexes 22 to 25 in the order
        // start-local, start-UTC, end-local, end-UTC; swapping two of these calls would silently
        // store swapped dates, since all four have the same type.
        final String _tmp_5 = __pMTypeConverter.fromEventDate(value.getEventStartDateLocal());
        if (_tmp_5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_5);
        }
        final String _tmp_6 = __pMTypeConverter.fromEventDate(value.getEventStartDateUtc());
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
        final String _tmp_7 = __pMTypeConverter.fromEventDate(value.getEventEndDateLocal());
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        final String _tmp_8 = __pMTypeConverter.fromEventDate(value.getEventEndDateUtc());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        // hasValidations is encoded as 1/0 at index 26.
        final int _tmp_9 = value.getHasValidations() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        // paidMinutes is bound as a plain number; the readers return it with getInt.
        stmt.bindLong(27, value.getPaidMinutes());
        // The cancellation flag uses the isCancelled getter and the same 1/0 encoding at index 28.
        final int _tmp_10 = value.isCancelled() ? 1 : 0;
        stmt.bindLong(28, _tmp_10);
        // historicalPageNumber is stored as a number at index 29 and returned unchanged by every
        // reader.
        stmt.bindLong(29, value.getHistoricalPageNumber());
        // type is a nullable string at index 30, while typeId next to it is a primitive bound at
        // 31.
        if (value.getType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getType());
        }
        stmt.bindLong(31, value.getTypeId());
        // gatedExternalUuid, internalZoneCode, cpsWalletUuid and cpsWalletType fill indexes 32 to
        // 35, each null-checked.
        if (value.getGatedExternalUuid() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getGatedExternalUuid());
        }
        if (value.getInternalZoneCode() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getInternalZoneCode());
        }
        if (value.getCpsWalletUuid() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCpsWalletUuid());
        }
        if (value.getCpsWalletType() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCpsWalletType());
        }
        // billingMethodId fills the last placeholder, 36, which must stay equal to the placeholder
        // count in createQuery.
        stmt.bindLong(36, value.getBillingMethodId());
      }
    };
    // Pooled statement whose SQL is compiled once and reused by later clearHistory calls while it
    // is not in use.
    this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it removes all rows of the table; an empty table is not an
        // error, and zero rows are affected.
        final String _query = "delete from history";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction, so either every row in the batch is committed or
  // none of them are. An empty list opens and commits a transaction that writes nothing.
  @Override
  public void insertAll(final List<ActionInfoEntity> historyEvents) {
    // Room throws here if the calling thread is inside a transaction opened by a suspending
    // withTransaction block, because blocking DAO calls cannot join that kind of transaction.
    __db.assertNotSuspendingTransaction();
    // Begins the transaction before the loop so that each per-entity insert runs inside it.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per entity, in list order. A duplicate
      // key later in the list replaces the row written earlier in the same batch, because of OR
      // REPLACE.
      __insertionAdapterOfActionInfoEntity.insert(historyEvents);
      // Marks the work as committed; if insert throws before this line, endTransaction in the
      // finally block rolls back the rows already written in this batch.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, so the transaction is closed on both success and failure; skipping it would
      // leave the connection holding an open transaction.
      __db.endTransaction();
    }
  }

  // Empties the history table in one transaction using the pooled delete statement.
  @Override
  public void clearHistory() {
    // Same guard as insertAll: blocking use inside a suspending transaction is rejected.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only in the finally block, so the
    // statement is returned to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is ignored here; callers cannot learn how many
      // records were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back the delete depending on whether setTransactionSuccessful was
      // reached.
      __db.endTransaction();
      // Release happens after endTransaction, so the pooled statement is not handed to another
      // caller while this transaction is still open.
      __preparedStmtOfClearHistory.release(_stmt);
    }
  }

  // Blocking read of the whole table into a new list, built row by row on the calling thread; an
  // empty table gives an empty list, never null.
  @Override
  public List<ActionInfoEntity> loadHistoryList() {
    // No ORDER BY is given, so the order of the returned list is whatever order SQLite's table
    // scan produces.
    final String _sql = "SELECT * from history";
    // Takes a pooled query object with zero bind arguments; it has to be released after use, which
    // the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rejects blocking use inside a coroutine transaction, as the write methods do.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the live cursor without copying it into memory, and null means
    // there is no cancellation signal, so the read cannot be interrupted from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, so the table's physical
      // column order does not matter here. getColumnIndexOrThrow throws if a column is missing, so
      // SELECT * only works while the table has all 36 columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
      final int _cursorIndexOfPriceDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDetail");
      final int _cursorIndexOfSpaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceNumber");
      final int _cursorIndexOfStartUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "startUtc");
      final int _cursorIndexOfStopUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "stopUtc");
      final int _cursorIndexOfStartLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "startLocal");
      final int _cursorIndexOfStopLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "stopLocal");
      final int _cursorIndexOfNowUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "nowUtc");
      final int _cursorIndexOfCanStop = CursorUtil.getColumnIndexOrThrow(_cursor, "canStop");
      final int _cursorIndexOfCanExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "canExtend");
      final int _cursorIndexOfTimeZoneStandardName = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneStandardName");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
      final int _cursorIndexOfCultureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureCode");
      final int _cursorIndexOfChargingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingCode");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
      final int _cursorIndexOfEventStartDateLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartDateLocal");
      final int _cursorIndexOfEventStartDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartDateUtc");
      final int _cursorIndexOfEventEndDateLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEndDateLocal");
      final int _cursorIndexOfEventEndDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEndDateUtc");
      final int _cursorIndexOfHasValidations = CursorUtil.getColumnIndexOrThrow(_cursor, "hasValidations");
      final int _cursorIndexOfPaidMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidMinutes");
      final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
      final int _cursorIndexOfHistoricalPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalPageNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfGatedExternalUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "gatedExternalUuid");
      final int _cursorIndexOfInternalZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "internalZoneCode");
      final int _cursorIndexOfCpsWalletUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cpsWalletUuid");
      final int _cursorIndexOfCpsWalletType = CursorUtil.getColumnIndexOrThrow(_cursor, "cpsWalletType");
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      // getCount is used as the initial capacity so the list never grows while it is filled; for a
      // table of 10 rows the list starts with room for 10.
      final List<ActionInfoEntity> _result = new ArrayList<ActionInfoEntity>(_cursor.getCount());
      // moveToNext starts before the first row and returns false once the last row has been read,
      // so an empty cursor skips the loop entirely.
      while (_cursor.moveToNext()) {
        final ActionInfoEntity _item;
        final int _tmpId;
        // id is read with getInt and no isNull check, matching the primitive int the entity
        // constructor expects.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Zone _tmpZone;
        final String _tmp;
        // A NULL zone column becomes a null string before conversion, because toZone receives the
        // raw text or null. getString is never called on a NULL column here.
        if (_cursor.isNull(_cursorIndexOfZone)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfZone);
        }
        // Rebuilds the Zone object from its stored text; whatever the converter returns for null
        // text is what the entity receives.
        _tmpZone = __pMTypeConverter.toZone(_tmp);
        final PriceDetail _tmpPriceDetail;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPriceDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPriceDetail);
        }
        // PriceDetail is rebuilt from column text in the same way as Zone.
        _tmpPriceDetail = __pMTypeConverter.toPriceDetail(_tmp_1);
        final String _tmpSpaceNumber;
        // Plain nullable strings from spaceNumber down to nowUtc are copied as is, with NULL
        // columns turned into Java null.
        if (_cursor.isNull(_cursorIndexOfSpaceNumber)) {
          _tmpSpaceNumber = null;
        } else {
          _tmpSpaceNumber = _cursor.getString(_cursorIndexOfSpaceNumber);
        }
        final String _tmpStartUtc;
        if (_cursor.isNull(_cursorIndexOfStartUtc)) {
          _tmpStartUtc = null;
        } else {
          _tmpStartUtc = _cursor.getString(_cursorIndexOfStartUtc);
        }
        final String _tmpStopUtc;
        if (_cursor.isNull(_cursorIndexOfStopUtc)) {
          _tmpStopUtc = null;
        } else {
          _tmpStopUtc = _cursor.getString(_cursorIndexOfStopUtc);
        }
        final String _tmpStartLocal;
        if (_cursor.isNull(_cursorIndexOfStartLocal)) {
          _tmpStartLocal = null;
        } else {
          _tmpStartLocal = _cursor.getString(_cursorIndexOfStartLocal);
        }
        final String _tmpStopLocal;
        if (_cursor.isNull(_cursorIndexOfStopLocal)) {
          _tmpStopLocal = null;
        } else {
          _tmpStopLocal = _cursor.getString(_cursorIndexOfStopLocal);
        }
        final String _tmpNowUtc;
        if (_cursor.isNull(_cursorIndexOfNowUtc)) {
          _tmpNowUtc = null;
        } else {
          _tmpNowUtc = _cursor.getString(_cursorIndexOfNowUtc);
        }
        final boolean _tmpCanStop;
        final int _tmp_2;
        // Boolean columns are read as ints and compared with zero. For example, a stored 1 gives
        // true, 0 gives false, and any other nonzero value such as 2 also gives true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanStop);
        _tmpCanStop = _tmp_2 != 0;
        final boolean _tmpCanExtend;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanExtend);
        _tmpCanExtend = _tmp_3 != 0;
        final String _tmpTimeZoneStandardName;
        // timeZoneStandardName comes back unchanged or as null.
        if (_cursor.isNull(_cursorIndexOfTimeZoneStandardName)) {
          _tmpTimeZoneStandardName = null;
        } else {
          _tmpTimeZoneStandardName = _cursor.getString(_cursorIndexOfTimeZoneStandardName);
        }
        final Identifier _tmpIdentifier;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIdentifier);
        }
        // Identifier is rebuilt through the converter from its text column or from null.
        _tmpIdentifier = __pMTypeConverter.toIdentifier(_tmp_4);
        final int _tmpEventId;
        // eventId and masterId are read as ints with no null check, mirroring their primitive
        // binding on insert.
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        final int _tmpMasterId;
        _tmpMasterId = _cursor.getInt(_cursorIndexOfMasterId);
        final String _tmpCultureCode;
        // The six text fields from cultureCode to venueName are copied with the same NULL-to-null
        // rule.
        if (_cursor.isNull(_cursorIndexOfCultureCode)) {
          _tmpCultureCode = null;
        } else {
          _tmpCultureCode = _cursor.getString(_cursorIndexOfCultureCode);
        }
        final String _tmpChargingCode;
        if (_cursor.isNull(_cursorIndexOfChargingCode)) {
          _tmpChargingCode = null;
        } else {
          _tmpChargingCode = _cursor.getString(_cursorIndexOfChargingCode);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpCurrencySymbol;
        if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
          _tmpCurrencySymbol = null;
        } else {
          _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
        }
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpVenueName;
        if (_cursor.isNull(_cursorIndexOfVenueName)) {
          _tmpVenueName = null;
        } else {
          _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
        }
        final EventDate _tmpEventStartDateLocal;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEventStartDateLocal)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfEventStartDateLocal);
        }
        // Each of the four EventDate columns goes through toEventDate separately; they are read by
        // column name, so the insert order of 22 to 25 does not affect which value lands in which
        // field here.
        _tmpEventStartDateLocal = __pMTypeConverter.toEventDate(_tmp_5);
        final EventDate _tmpEventStartDateUtc;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEventStartDateUtc)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfEventStartDateUtc);
        }
        _tmpEventStartDateUtc = __pMTypeConverter.toEventDate(_tmp_6);
        final EventDate _tmpEventEndDateLocal;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfEventEndDateLocal)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfEventEndDateLocal);
        }
        _tmpEventEndDateLocal = __pMTypeConverter.toEventDate(_tmp_7);
        final EventDate _tmpEventEndDateUtc;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEventEndDateUtc)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEventEndDateUtc);
        }
        _tmpEventEndDateUtc = __pMTypeConverter.toEventDate(_tmp_8);
        final boolean _tmpHasValidations;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfHasValidations);
        // hasValidations is decoded with the nonzero-means-true rule.
        _tmpHasValidations = _tmp_9 != 0;
        final int _tmpPaidMinutes;
        // paidMinutes is returned exactly as stored.
        _tmpPaidMinutes = _cursor.getInt(_cursorIndexOfPaidMinutes);
        final boolean _tmpIsCancelled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsCancelled);
        // isCancelled is decoded as a boolean from its 1/0 column.
        _tmpIsCancelled = _tmp_10 != 0;
        final int _tmpHistoricalPageNumber;
        // historicalPageNumber and typeId are plain ints; type between them may be null.
        _tmpHistoricalPageNumber = _cursor.getInt(_cursorIndexOfHistoricalPageNumber);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final String _tmpGatedExternalUuid;
        if (_cursor.isNull(_cursorIndexOfGatedExternalUuid)) {
          _tmpGatedExternalUuid = null;
        } else {
          // The last four strings, gatedExternalUuid through cpsWalletType, may be null when the
          // stored column is NULL.
          _tmpGatedExternalUuid = _cursor.getString(_cursorIndexOfGatedExternalUuid);
        }
        final String _tmpInternalZoneCode;
        if (_cursor.isNull(_cursorIndexOfInternalZoneCode)) {
          _tmpInternalZoneCode = null;
        } else {
          _tmpInternalZoneCode = _cursor.getString(_cursorIndexOfInternalZoneCode);
        }
        final String _tmpCpsWalletUuid;
        if (_cursor.isNull(_cursorIndexOfCpsWalletUuid)) {
          _tmpCpsWalletUuid = null;
        } else {
          _tmpCpsWalletUuid = _cursor.getString(_cursorIndexOfCpsWalletUuid);
        }
        final String _tmpCpsWalletType;
        if (_cursor.isNull(_cursorIndexOfCpsWalletType)) {
          _tmpCpsWalletType = null;
        } else {
          _tmpCpsWalletType = _cursor.getString(_cursorIndexOfCpsWalletType);
        }
        final int _tmpBillingMethodId;
        // billingMethodId is the last column read before the entity is built.
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        // Arguments are passed positionally in the same order as the insert column list; the
        // constructor's parameter order has to match this call, since several neighbouring
        // parameters share a type and a mismatch would not be caught at compile time.
        _item = new ActionInfoEntity(_tmpId,_tmpZone,_tmpPriceDetail,_tmpSpaceNumber,_tmpStartUtc,_tmpStopUtc,_tmpStartLocal,_tmpStopLocal,_tmpNowUtc,_tmpCanStop,_tmpCanExtend,_tmpTimeZoneStandardName,_tmpIdentifier,_tmpEventId,_tmpMasterId,_tmpCultureCode,_tmpChargingCode,_tmpCurrency,_tmpCurrencySymbol,_tmpEventName,_tmpVenueName,_tmpEventStartDateLocal,_tmpEventStartDateUtc,_tmpEventEndDateLocal,_tmpEventEndDateUtc,_tmpHasValidations,_tmpPaidMinutes,_tmpIsCancelled,_tmpHistoricalPageNumber,_tmpType,_tmpTypeId,_tmpGatedExternalUuid,_tmpInternalZoneCode,_tmpCpsWalletUuid,_tmpCpsWalletType,_tmpBillingMethodId);
        _result.add(_item);
      }
      // Returns the filled list while the cursor is still open; the finally block runs after the
      // return value has been computed.
      return _result;
    } finally {
      // Closes the cursor first and then returns the pooled query, on both normal return and
      // exception, so neither the cursor window nor the pooled object is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // Kotlin suspend function seen from Java: it takes the caller's Continuation and returns Object,
  // which is either the finished list or the coroutine-suspended marker. The query itself runs on
  // a background executor chosen by Room.
  @Override
  public Object loadRecents(final Continuation<? super List<ActionInfoEntity>> continuation) {
    // LIMIT 2 caps the result at two rows; an empty table returns an empty list, and a one-row
    // table a one-element list.
    final String _sql = "Select * from history LIMIT 2";
    // The pooled query is acquired on the calling thread but released inside the callable's
    // finally block once the query has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute together with the callable; the cursor query
    // inside the callable itself passes null for its own signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the read is not wrapped in a transaction; execute suspends the
    // caller until call() returns or throws, and resumes it with that result or exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ActionInfoEntity>>() {
      @Override
      @NonNull
      public List<ActionInfoEntity> call() throws Exception {
        // Runs on Room's background executor, not the caller's thread, so no
        // assertNotSuspendingTransaction guard is used on this path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same name-based column lookups as the blocking list read; they must cover the same 36
          // columns, or this read throws on the missing name.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfPriceDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDetail");
          final int _cursorIndexOfSpaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceNumber");
          final int _cursorIndexOfStartUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "startUtc");
          final int _cursorIndexOfStopUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "stopUtc");
          final int _cursorIndexOfStartLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "startLocal");
          final int _cursorIndexOfStopLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "stopLocal");
          final int _cursorIndexOfNowUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "nowUtc");
          final int _cursorIndexOfCanStop = CursorUtil.getColumnIndexOrThrow(_cursor, "canStop");
          final int _cursorIndexOfCanExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "canExtend");
          final int _cursorIndexOfTimeZoneStandardName = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneStandardName");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
          final int _cursorIndexOfCultureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureCode");
          final int _cursorIndexOfChargingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingCode");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
          final int _cursorIndexOfEventStartDateLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartDateLocal");
          final int _cursorIndexOfEventStartDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartDateUtc");
          final int _cursorIndexOfEventEndDateLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEndDateLocal");
          final int _cursorIndexOfEventEndDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEndDateUtc");
          final int _cursorIndexOfHasValidations = CursorUtil.getColumnIndexOrThrow(_cursor, "hasValidations");
          final int _cursorIndexOfPaidMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidMinutes");
          final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
          final int _cursorIndexOfHistoricalPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalPageNumber");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfGatedExternalUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "gatedExternalUuid");
          final int _cursorIndexOfInternalZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "internalZoneCode");
          final int _cursorIndexOfCpsWalletUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cpsWalletUuid");
          final int _cursorIndexOfCpsWalletType = CursorUtil.getColumnIndexOrThrow(_cursor, "cpsWalletType");
          final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
          // Capacity comes from getCount, which LIMIT 2 keeps at two or fewer.
          final List<ActionInfoEntity> _result = new ArrayList<ActionInfoEntity>(_cursor.getCount());
          // Each row is decoded field by field with the same rules as loadHistoryList:
          // null-checked strings, converter calls for structured values and nonzero-means-true
          // booleans.
          while (_cursor.moveToNext()) {
            final ActionInfoEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Zone _tmpZone;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfZone)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfZone);
            }
            // Zone text is converted back through the shared converter instance, which is also
            // used by the blocking paths that may run on other threads.
            _tmpZone = __pMTypeConverter.toZone(_tmp);
            final PriceDetail _tmpPriceDetail;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPriceDetail)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPriceDetail);
            }
            _tmpPriceDetail = __pMTypeConverter.toPriceDetail(_tmp_1);
            final String _tmpSpaceNumber;
            if (_cursor.isNull(_cursorIndexOfSpaceNumber)) {
              _tmpSpaceNumber = null;
            } else {
              _tmpSpaceNumber = _cursor.getString(_cursorIndexOfSpaceNumber);
            }
            final String _tmpStartUtc;
            if (_cursor.isNull(_cursorIndexOfStartUtc)) {
              _tmpStartUtc = null;
            } else {
              _tmpStartUtc = _cursor.getString(_cursorIndexOfStartUtc);
            }
            final String _tmpStopUtc;
            if (_cursor.isNull(_cursorIndexOfStopUtc)) {
              _tmpStopUtc = null;
            } else {
              _tmpStopUtc = _cursor.getString(_cursorIndexOfStopUtc);
            }
            final String _tmpStartLocal;
            if (_cursor.isNull(_cursorIndexOfStartLocal)) {
              _tmpStartLocal = null;
            } else {
              _tmpStartLocal = _cursor.getString(_cursorIndexOfStartLocal);
            }
            final String _tmpStopLocal;
            if (_cursor.isNull(_cursorIndexOfStopLocal)) {
              _tmpStopLocal = null;
            } else {
              _tmpStopLocal = _cursor.getString(_cursorIndexOfStopLocal);
            }
            final String _tmpNowUtc;
            if (_cursor.isNull(_cursorIndexOfNowUtc)) {
              _tmpNowUtc = null;
            } else {
              _tmpNowUtc = _cursor.getString(_cursorIndexOfNowUtc);
            }
            final boolean _tmpCanStop;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanStop);
            _tmpCanStop = _tmp_2 != 0;
            final boolean _tmpCanExtend;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanExtend);
            _tmpCanExtend = _tmp_3 != 0;
            final String _tmpTimeZoneStandardName;
            if (_cursor.isNull(_cursorIndexOfTimeZoneStandardName)) {
              _tmpTimeZoneStandardName = null;
            } else {
              _tmpTimeZoneStandardName = _cursor.getString(_cursorIndexOfTimeZoneStandardName);
            }
            final Identifier _tmpIdentifier;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfIdentifier);
            }
            _tmpIdentifier = __pMTypeConverter.toIdentifier(_tmp_4);
            final int _tmpEventId;
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            final int _tmpMasterId;
            _tmpMasterId = _cursor.getInt(_cursorIndexOfMasterId);
            final String _tmpCultureCode;
            if (_cursor.isNull(_cursorIndexOfCultureCode)) {
              _tmpCultureCode = null;
            } else {
              _tmpCultureCode = _cursor.getString(_cursorIndexOfCultureCode);
            }
            final String _tmpChargingCode;
            if (_cursor.isNull(_cursorIndexOfChargingCode)) {
              _tmpChargingCode = null;
            } else {
              _tmpChargingCode = _cursor.getString(_cursorIndexOfChargingCode);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
              _tmpCurrencySymbol = null;
            } else {
              _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            }
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            }
            final String _tmpVenueName;
            if (_cursor.isNull(_cursorIndexOfVenueName)) {
              _tmpVenueName = null;
            } else {
              _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
            }
            final EventDate _tmpEventStartDateLocal;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEventStartDateLocal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEventStartDateLocal);
            }
            _tmpEventStartDateLocal = __pMTypeConverter.toEventDate(_tmp_5);
            final EventDate _tmpEventStartDateUtc;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEventStartDateUtc)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfEventStartDateUtc);
            }
            _tmpEventStartDateUtc = __pMTypeConverter.toEventDate(_tmp_6);
            final EventDate _tmpEventEndDateLocal;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEventEndDateLocal)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfEventEndDateLocal);
            }
            _tmpEventEndDateLocal = __pMTypeConverter.toEventDate(_tmp_7);
            final EventDate _tmpEventEndDateUtc;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfEventEndDateUtc)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfEventEndDateUtc);
            }
            _tmpEventEndDateUtc = __pMTypeConverter.toEventDate(_tmp_8);
            final boolean _tmpHasValidations;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHasValidations);
            _tmpHasValidations = _tmp_9 != 0;
            final int _tmpPaidMinutes;
            _tmpPaidMinutes = _cursor.getInt(_cursorIndexOfPaidMinutes);
            final boolean _tmpIsCancelled;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsCancelled);
            _tmpIsCancelled = _tmp_10 != 0;
            final int _tmpHistoricalPageNumber;
            _tmpHistoricalPageNumber = _cursor.getInt(_cursorIndexOfHistoricalPageNumber);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final String _tmpGatedExternalUuid;
            if (_cursor.isNull(_cursorIndexOfGatedExternalUuid)) {
              _tmpGatedExternalUuid = null;
            } else {
              _tmpGatedExternalUuid = _cursor.getString(_cursorIndexOfGatedExternalUuid);
            }
            final String _tmpInternalZoneCode;
            if (_cursor.isNull(_cursorIndexOfInternalZoneCode)) {
              _tmpInternalZoneCode = null;
            } else {
              _tmpInternalZoneCode = _cursor.getString(_cursorIndexOfInternalZoneCode);
            }
            final String _tmpCpsWalletUuid;
            if (_cursor.isNull(_cursorIndexOfCpsWalletUuid)) {
              _tmpCpsWalletUuid = null;
            } else {
              _tmpCpsWalletUuid = _cursor.getString(_cursorIndexOfCpsWalletUuid);
            }
            final String _tmpCpsWalletType;
            if (_cursor.isNull(_cursorIndexOfCpsWalletType)) {
              _tmpCpsWalletType = null;
            } else {
              _tmpCpsWalletType = _cursor.getString(_cursorIndexOfCpsWalletType);
            }
            final int _tmpBillingMethodId;
            _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
            // Builds the entity with the same positional argument order as the other read paths.
            _item = new ActionInfoEntity(_tmpId,_tmpZone,_tmpPriceDetail,_tmpSpaceNumber,_tmpStartUtc,_tmpStopUtc,_tmpStartLocal,_tmpStopLocal,_tmpNowUtc,_tmpCanStop,_tmpCanExtend,_tmpTimeZoneStandardName,_tmpIdentifier,_tmpEventId,_tmpMasterId,_tmpCultureCode,_tmpChargingCode,_tmpCurrency,_tmpCurrencySymbol,_tmpEventName,_tmpVenueName,_tmpEventStartDateLocal,_tmpEventStartDateUtc,_tmpEventEndDateLocal,_tmpEventEndDateUtc,_tmpHasValidations,_tmpPaidMinutes,_tmpIsCancelled,_tmpHistoricalPageNumber,_tmpType,_tmpTypeId,_tmpGatedExternalUuid,_tmpInternalZoneCode,_tmpCpsWalletUuid,_tmpCpsWalletType,_tmpBillingMethodId);
            _result.add(_item);
          }
          // The list becomes the coroutine's result once the finally block has closed the cursor
          // and released the query.
          return _result;
        } finally {
          _cursor.close();
          // Releasing here, inside call, ties the pooled query's lifetime to the single execution
          // of this callable.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a paging factory over the whole table, newest start time first. Each DataSource it
  // creates loads pages with LIMIT and OFFSET and is invalidated when the history table changes,
  // after which the paging library asks the factory for a new one.
  @Override
  public DataSource.Factory<Integer, ActionInfoEntity> getDataSource() {
    // dateTime parses startUtc into SQLite's canonical date-time text before sorting. For example,
    // a row with start 10:00 sorts ahead of one with 09:00 on the same day. If dateTime cannot
    // parse the text it yields NULL, and because SQLite sorts NULL lowest, those rows come last
    // under DESC.
    final String _sql = "SELECT * from history order by dateTime(startUtc) DESC";
    // Acquired once when getDataSource is called, not per page; every DataSource created by this
    // factory is given this same query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // create is called each time a new DataSource is needed, including after the previous one has
    // been invalidated by a change to the table.
    return new DataSource.Factory<Integer, ActionInfoEntity>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<ActionInfoEntity> create() {
        // Arguments: the database, the shared query, false for no transaction around page loads,
        // true to register the table observer right away instead of on first load, and the table
        // name whose changes invalidate this source.
        return new LimitOffsetDataSource<ActionInfoEntity>(__db, _statement, false, true, "history") {
          @Override
          @NonNull
          protected List<ActionInfoEntity> convertRows(@NonNull final Cursor cursor) {
            // Indexes are looked up again for each page, since every page arrives on its own
            // cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(cursor, "zone");
            final int _cursorIndexOfPriceDetail = CursorUtil.getColumnIndexOrThrow(cursor, "priceDetail");
            final int _cursorIndexOfSpaceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "spaceNumber");
            final int _cursorIndexOfStartUtc = CursorUtil.getColumnIndexOrThrow(cursor, "startUtc");
            final int _cursorIndexOfStopUtc = CursorUtil.getColumnIndexOrThrow(cursor, "stopUtc");
            final int _cursorIndexOfStartLocal = CursorUtil.getColumnIndexOrThrow(cursor, "startLocal");
            final int _cursorIndexOfStopLocal = CursorUtil.getColumnIndexOrThrow(cursor, "stopLocal");
            final int _cursorIndexOfNowUtc = CursorUtil.getColumnIndexOrThrow(cursor, "nowUtc");
            final int _cursorIndexOfCanStop = CursorUtil.getColumnIndexOrThrow(cursor, "canStop");
            final int _cursorIndexOfCanExtend = CursorUtil.getColumnIndexOrThrow(cursor, "canExtend");
            final int _cursorIndexOfTimeZoneStandardName = CursorUtil.getColumnIndexOrThrow(cursor, "timeZoneStandardName");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(cursor, "masterId");
            final int _cursorIndexOfCultureCode = CursorUtil.getColumnIndexOrThrow(cursor, "cultureCode");
            final int _cursorIndexOfChargingCode = CursorUtil.getColumnIndexOrThrow(cursor, "chargingCode");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(cursor, "currencySymbol");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
            final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(cursor, "venueName");
            final int _cursorIndexOfEventStartDateLocal = CursorUtil.getColumnIndexOrThrow(cursor, "eventStartDateLocal");
            final int _cursorIndexOfEventStartDateUtc = CursorUtil.getColumnIndexOrThrow(cursor, "eventStartDateUtc");
            final int _cursorIndexOfEventEndDateLocal = CursorUtil.getColumnIndexOrThrow(cursor, "eventEndDateLocal");
            final int _cursorIndexOfEventEndDateUtc = CursorUtil.getColumnIndexOrThrow(cursor, "eventEndDateUtc");
            final int _cursorIndexOfHasValidations = CursorUtil.getColumnIndexOrThrow(cursor, "hasValidations");
            final int _cursorIndexOfPaidMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "paidMinutes");
            final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(cursor, "isCancelled");
            final int _cursorIndexOfHistoricalPageNumber = CursorUtil.getColumnIndexOrThrow(cursor, "historicalPageNumber");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "typeId");
            final int _cursorIndexOfGatedExternalUuid = CursorUtil.getColumnIndexOrThrow(cursor, "gatedExternalUuid");
            final int _cursorIndexOfInternalZoneCode = CursorUtil.getColumnIndexOrThrow(cursor, "internalZoneCode");
            final int _cursorIndexOfCpsWalletUuid = CursorUtil.getColumnIndexOrThrow(cursor, "cpsWalletUuid");
            final int _cursorIndexOfCpsWalletType = CursorUtil.getColumnIndexOrThrow(cursor, "cpsWalletType");
            final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(cursor, "billingMethodId");
            // The list size equals the number of rows in this page, such as a page of 20 giving 20
            // entities, and 0 once the offset runs past the end of the table.
            final List<ActionInfoEntity> _result = new ArrayList<ActionInfoEntity>(cursor.getCount());
            // Reads every row of the page cursor in order, so the newest-first order from the SQL
            // is kept within the page.
            while (cursor.moveToNext()) {
              final ActionInfoEntity _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final Zone _tmpZone;
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfZone)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfZone);
              }
              // Converter calls here can run on the paging loader's thread, at the same time as
              // other reads through the same converter instance.
              _tmpZone = __pMTypeConverter.toZone(_tmp);
              final PriceDetail _tmpPriceDetail;
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfPriceDetail)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfPriceDetail);
              }
              _tmpPriceDetail = __pMTypeConverter.toPriceDetail(_tmp_1);
              final String _tmpSpaceNumber;
              if (cursor.isNull(_cursorIndexOfSpaceNumber)) {
                _tmpSpaceNumber = null;
              } else {
                _tmpSpaceNumber = cursor.getString(_cursorIndexOfSpaceNumber);
              }
              final String _tmpStartUtc;
              if (cursor.isNull(_cursorIndexOfStartUtc)) {
                _tmpStartUtc = null;
              } else {
                _tmpStartUtc = cursor.getString(_cursorIndexOfStartUtc);
              }
              final String _tmpStopUtc;
              if (cursor.isNull(_cursorIndexOfStopUtc)) {
                _tmpStopUtc = null;
              } else {
                _tmpStopUtc = cursor.getString(_cursorIndexOfStopUtc);
              }
              final String _tmpStartLocal;
              if (cursor.isNull(_cursorIndexOfStartLocal)) {
                _tmpStartLocal = null;
              } else {
                _tmpStartLocal = cursor.getString(_cursorIndexOfStartLocal);
              }
              final String _tmpStopLocal;
              if (cursor.isNull(_cursorIndexOfStopLocal)) {
                _tmpStopLocal = null;
              } else {
                _tmpStopLocal = cursor.getString(_cursorIndexOfStopLocal);
              }
              final String _tmpNowUtc;
              if (cursor.isNull(_cursorIndexOfNowUtc)) {
                _tmpNowUtc = null;
              } else {
                _tmpNowUtc = cursor.getString(_cursorIndexOfNowUtc);
              }
              final boolean _tmpCanStop;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfCanStop);
              _tmpCanStop = _tmp_2 != 0;
              final boolean _tmpCanExtend;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfCanExtend);
              _tmpCanExtend = _tmp_3 != 0;
              final String _tmpTimeZoneStandardName;
              if (cursor.isNull(_cursorIndexOfTimeZoneStandardName)) {
                _tmpTimeZoneStandardName = null;
              } else {
                _tmpTimeZoneStandardName = cursor.getString(_cursorIndexOfTimeZoneStandardName);
              }
              final Identifier _tmpIdentifier;
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfIdentifier)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfIdentifier);
              }
              _tmpIdentifier = __pMTypeConverter.toIdentifier(_tmp_4);
              final int _tmpEventId;
              _tmpEventId = cursor.getInt(_cursorIndexOfEventId);
              final int _tmpMasterId;
              _tmpMasterId = cursor.getInt(_cursorIndexOfMasterId);
              final String _tmpCultureCode;
              if (cursor.isNull(_cursorIndexOfCultureCode)) {
                _tmpCultureCode = null;
              } else {
                _tmpCultureCode = cursor.getString(_cursorIndexOfCultureCode);
              }
              final String _tmpChargingCode;
              if (cursor.isNull(_cursorIndexOfChargingCode)) {
                _tmpChargingCode = null;
              } else {
                _tmpChargingCode = cursor.getString(_cursorIndexOfChargingCode);
              }
              final String _tmpCurrency;
              if (cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = cursor.getString(_cursorIndexOfCurrency);
              }
              final String _tmpCurrencySymbol;
              if (cursor.isNull(_cursorIndexOfCurrencySymbol)) {
                _tmpCurrencySymbol = null;
              } else {
                _tmpCurrencySymbol = cursor.getString(_cursorIndexOfCurrencySymbol);
              }
              final String _tmpEventName;
              if (cursor.isNull(_cursorIndexOfEventName)) {
                _tmpEventName = null;
              } else {
                _tmpEventName = cursor.getString(_cursorIndexOfEventName);
              }
              final String _tmpVenueName;
              if (cursor.isNull(_cursorIndexOfVenueName)) {
                _tmpVenueName = null;
              } else {
                _tmpVenueName = cursor.getString(_cursorIndexOfVenueName);
              }
              final EventDate _tmpEventStartDateLocal;
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfEventStartDateLocal)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfEventStartDateLocal);
              }
              _tmpEventStartDateLocal = __pMTypeConverter.toEventDate(_tmp_5);
              final EventDate _tmpEventStartDateUtc;
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfEventStartDateUtc)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfEventStartDateUtc);
              }
              _tmpEventStartDateUtc = __pMTypeConverter.toEventDate(_tmp_6);
              final EventDate _tmpEventEndDateLocal;
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfEventEndDateLocal)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfEventEndDateLocal);
              }
              _tmpEventEndDateLocal = __pMTypeConverter.toEventDate(_tmp_7);
              final EventDate _tmpEventEndDateUtc;
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfEventEndDateUtc)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfEventEndDateUtc);
              }
              _tmpEventEndDateUtc = __pMTypeConverter.toEventDate(_tmp_8);
              final boolean _tmpHasValidations;
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfHasValidations);
              _tmpHasValidations = _tmp_9 != 0;
              final int _tmpPaidMinutes;
              _tmpPaidMinutes = cursor.getInt(_cursorIndexOfPaidMinutes);
              final boolean _tmpIsCancelled;
              final int _tmp_10;
              _tmp_10 = cursor.getInt(_cursorIndexOfIsCancelled);
              _tmpIsCancelled = _tmp_10 != 0;
              final int _tmpHistoricalPageNumber;
              _tmpHistoricalPageNumber = cursor.getInt(_cursorIndexOfHistoricalPageNumber);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              final int _tmpTypeId;
              _tmpTypeId = cursor.getInt(_cursorIndexOfTypeId);
              final String _tmpGatedExternalUuid;
              if (cursor.isNull(_cursorIndexOfGatedExternalUuid)) {
                _tmpGatedExternalUuid = null;
              } else {
                _tmpGatedExternalUuid = cursor.getString(_cursorIndexOfGatedExternalUuid);
              }
              final String _tmpInternalZoneCode;
              if (cursor.isNull(_cursorIndexOfInternalZoneCode)) {
                _tmpInternalZoneCode = null;
              } else {
                _tmpInternalZoneCode = cursor.getString(_cursorIndexOfInternalZoneCode);
              }
              final String _tmpCpsWalletUuid;
              if (cursor.isNull(_cursorIndexOfCpsWalletUuid)) {
                _tmpCpsWalletUuid = null;
              } else {
                _tmpCpsWalletUuid = cursor.getString(_cursorIndexOfCpsWalletUuid);
              }
              final String _tmpCpsWalletType;
              if (cursor.isNull(_cursorIndexOfCpsWalletType)) {
                _tmpCpsWalletType = null;
              } else {
                _tmpCpsWalletType = cursor.getString(_cursorIndexOfCpsWalletType);
              }
              final int _tmpBillingMethodId;
              _tmpBillingMethodId = cursor.getInt(_cursorIndexOfBillingMethodId);
              // Same positional construction as the other readers; any change to the entity
              // constructor has to be repeated in all four read paths.
              _item = new ActionInfoEntity(_tmpId,_tmpZone,_tmpPriceDetail,_tmpSpaceNumber,_tmpStartUtc,_tmpStopUtc,_tmpStartLocal,_tmpStopLocal,_tmpNowUtc,_tmpCanStop,_tmpCanExtend,_tmpTimeZoneStandardName,_tmpIdentifier,_tmpEventId,_tmpMasterId,_tmpCultureCode,_tmpChargingCode,_tmpCurrency,_tmpCurrencySymbol,_tmpEventName,_tmpVenueName,_tmpEventStartDateLocal,_tmpEventStartDateUtc,_tmpEventEndDateLocal,_tmpEventEndDateUtc,_tmpHasValidations,_tmpPaidMinutes,_tmpIsCancelled,_tmpHistoricalPageNumber,_tmpType,_tmpTypeId,_tmpGatedExternalUuid,_tmpInternalZoneCode,_tmpCpsWalletUuid,_tmpCpsWalletType,_tmpBillingMethodId);
              _result.add(_item);
            }
            // Returns this page only; the surrounding data source combines pages and works out
            // their positions.
            return _result;
          }
        };
      }
    };
  }

  // Blocking lookup of one history row by id. It returns null when nothing matches, including when
  // id is null.
  @Override
  @Nullable
  public ActionInfoEntity querySingle(final String id) {
    // The id is passed as a bound parameter, not joined into the SQL text, so its value never
    // changes the statement.
    final String _sql = "select * from history where id= ?";
    // The pooled query is sized for exactly one bind argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes start at 1 in SQLite, not 0.
    int _argIndex = 1;
    // A null id binds SQL NULL; since `id = NULL` is never true in SQL, the query then matches no
    // row and the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The id is bound as text while the column is read back with getInt; SQLite's type affinity
      // rules decide whether the text compares equal to the stored value.
      _statement.bindString(_argIndex, id);
    }
    // Same blocking-call guard as the other synchronous methods.
    __db.assertNotSuspendingTransaction();
    // The cursor is read without copying and cannot be cancelled, as in loadHistoryList.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indexes are resolved even when no row matches, so a missing column throws
      // regardless of the id.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
      final int _cursorIndexOfPriceDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDetail");
      final int _cursorIndexOfSpaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceNumber");
      final int _cursorIndexOfStartUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "startUtc");
      final int _cursorIndexOfStopUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "stopUtc");
      final int _cursorIndexOfStartLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "startLocal");
      final int _cursorIndexOfStopLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "stopLocal");
      final int _cursorIndexOfNowUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "nowUtc");
      final int _cursorIndexOfCanStop = CursorUtil.getColumnIndexOrThrow(_cursor, "canStop");
      final int _cursorIndexOfCanExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "canExtend");
      final int _cursorIndexOfTimeZoneStandardName = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneStandardName");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
      final int _cursorIndexOfCultureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureCode");
      final int _cursorIndexOfChargingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingCode");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
      final int _cursorIndexOfEventStartDateLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartDateLocal");
      final int _cursorIndexOfEventStartDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "eventStartDateUtc");
      final int _cursorIndexOfEventEndDateLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEndDateLocal");
      final int _cursorIndexOfEventEndDateUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEndDateUtc");
      final int _cursorIndexOfHasValidations = CursorUtil.getColumnIndexOrThrow(_cursor, "hasValidations");
      final int _cursorIndexOfPaidMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidMinutes");
      final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelled");
      final int _cursorIndexOfHistoricalPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "historicalPageNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfGatedExternalUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "gatedExternalUuid");
      final int _cursorIndexOfInternalZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "internalZoneCode");
      final int _cursorIndexOfCpsWalletUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cpsWalletUuid");
      final int _cursorIndexOfCpsWalletType = CursorUtil.getColumnIndexOrThrow(_cursor, "cpsWalletType");
      final int _cursorIndexOfBillingMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "billingMethodId");
      // Assigned exactly once on either branch below, which lets it stay final.
      final ActionInfoEntity _result;
      // Reads only the first matching row; if several rows share the id, the rest are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Zone _tmpZone;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfZone)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfZone);
        }
        // The single row is decoded with the same converter calls as the list readers.
        _tmpZone = __pMTypeConverter.toZone(_tmp);
        final PriceDetail _tmpPriceDetail;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPriceDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPriceDetail);
        }
        _tmpPriceDetail = __pMTypeConverter.toPriceDetail(_tmp_1);
        final String _tmpSpaceNumber;
        if (_cursor.isNull(_cursorIndexOfSpaceNumber)) {
          _tmpSpaceNumber = null;
        } else {
          _tmpSpaceNumber = _cursor.getString(_cursorIndexOfSpaceNumber);
        }
        final String _tmpStartUtc;
        if (_cursor.isNull(_cursorIndexOfStartUtc)) {
          _tmpStartUtc = null;
        } else {
          _tmpStartUtc = _cursor.getString(_cursorIndexOfStartUtc);
        }
        final String _tmpStopUtc;
        if (_cursor.isNull(_cursorIndexOfStopUtc)) {
          _tmpStopUtc = null;
        } else {
          _tmpStopUtc = _cursor.getString(_cursorIndexOfStopUtc);
        }
        final String _tmpStartLocal;
        if (_cursor.isNull(_cursorIndexOfStartLocal)) {
          _tmpStartLocal = null;
        } else {
          _tmpStartLocal = _cursor.getString(_cursorIndexOfStartLocal);
        }
        final String _tmpStopLocal;
        if (_cursor.isNull(_cursorIndexOfStopLocal)) {
          _tmpStopLocal = null;
        } else {
          _tmpStopLocal = _cursor.getString(_cursorIndexOfStopLocal);
        }
        final String _tmpNowUtc;
        if (_cursor.isNull(_cursorIndexOfNowUtc)) {
          _tmpNowUtc = null;
        } else {
          _tmpNowUtc = _cursor.getString(_cursorIndexOfNowUtc);
        }
        final boolean _tmpCanStop;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanStop);
        // Booleans here also treat any nonzero stored value as true.
        _tmpCanStop = _tmp_2 != 0;
        final boolean _tmpCanExtend;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanExtend);
        _tmpCanExtend = _tmp_3 != 0;
        final String _tmpTimeZoneStandardName;
        if (_cursor.isNull(_cursorIndexOfTimeZoneStandardName)) {
          _tmpTimeZoneStandardName = null;
        } else {
          _tmpTimeZoneStandardName = _cursor.getString(_cursorIndexOfTimeZoneStandardName);
        }
        final Identifier _tmpIdentifier;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIdentifier);
        }
        _tmpIdentifier = __pMTypeConverter.toIdentifier(_tmp_4);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        final int _tmpMasterId;
        _tmpMasterId = _cursor.getInt(_cursorIndexOfMasterId);
        final String _tmpCultureCode;
        if (_cursor.isNull(_cursorIndexOfCultureCode)) {
          _tmpCultureCode = null;
        } else {
          _tmpCultureCode = _cursor.getString(_cursorIndexOfCultureCode);
        }
        final String _tmpChargingCode;
        if (_cursor.isNull(_cursorIndexOfChargingCode)) {
          _tmpChargingCode = null;
        } else {
          _tmpChargingCode = _cursor.getString(_cursorIndexOfChargingCode);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpCurrencySymbol;
        if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
          _tmpCurrencySymbol = null;
        } else {
          _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
        }
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpVenueName;
        if (_cursor.isNull(_cursorIndexOfVenueName)) {
          _tmpVenueName = null;
        } else {
          _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
        }
        final EventDate _tmpEventStartDateLocal;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEventStartDateLocal)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfEventStartDateLocal);
        }
        _tmpEventStartDateLocal = __pMTypeConverter.toEventDate(_tmp_5);
        final EventDate _tmpEventStartDateUtc;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEventStartDateUtc)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfEventStartDateUtc);
        }
        _tmpEventStartDateUtc = __pMTypeConverter.toEventDate(_tmp_6);
        final EventDate _tmpEventEndDateLocal;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfEventEndDateLocal)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfEventEndDateLocal);
        }
        _tmpEventEndDateLocal = __pMTypeConverter.toEventDate(_tmp_7);
        final EventDate _tmpEventEndDateUtc;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEventEndDateUtc)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEventEndDateUtc);
        }
        _tmpEventEndDateUtc = __pMTypeConverter.toEventDate(_tmp_8);
        final boolean _tmpHasValidations;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfHasValidations);
        _tmpHasValidations = _tmp_9 != 0;
        final int _tmpPaidMinutes;
        _tmpPaidMinutes = _cursor.getInt(_cursorIndexOfPaidMinutes);
        final boolean _tmpIsCancelled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsCancelled);
        _tmpIsCancelled = _tmp_10 != 0;
        final int _tmpHistoricalPageNumber;
        _tmpHistoricalPageNumber = _cursor.getInt(_cursorIndexOfHistoricalPageNumber);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final String _tmpGatedExternalUuid;
        if (_cursor.isNull(_cursorIndexOfGatedExternalUuid)) {
          _tmpGatedExternalUuid = null;
        } else {
          _tmpGatedExternalUuid = _cursor.getString(_cursorIndexOfGatedExternalUuid);
        }
        final String _tmpInternalZoneCode;
        if (_cursor.isNull(_cursorIndexOfInternalZoneCode)) {
          _tmpInternalZoneCode = null;
        } else {
          _tmpInternalZoneCode = _cursor.getString(_cursorIndexOfInternalZoneCode);
        }
        final String _tmpCpsWalletUuid;
        if (_cursor.isNull(_cursorIndexOfCpsWalletUuid)) {
          _tmpCpsWalletUuid = null;
        } else {
          _tmpCpsWalletUuid = _cursor.getString(_cursorIndexOfCpsWalletUuid);
        }
        final String _tmpCpsWalletType;
        if (_cursor.isNull(_cursorIndexOfCpsWalletType)) {
          _tmpCpsWalletType = null;
        } else {
          _tmpCpsWalletType = _cursor.getString(_cursorIndexOfCpsWalletType);
        }
        final int _tmpBillingMethodId;
        _tmpBillingMethodId = _cursor.getInt(_cursorIndexOfBillingMethodId);
        // Builds the one result entity with the shared 36-argument positional order.
        _result = new ActionInfoEntity(_tmpId,_tmpZone,_tmpPriceDetail,_tmpSpaceNumber,_tmpStartUtc,_tmpStopUtc,_tmpStartLocal,_tmpStopLocal,_tmpNowUtc,_tmpCanStop,_tmpCanExtend,_tmpTimeZoneStandardName,_tmpIdentifier,_tmpEventId,_tmpMasterId,_tmpCultureCode,_tmpChargingCode,_tmpCurrency,_tmpCurrencySymbol,_tmpEventName,_tmpVenueName,_tmpEventStartDateLocal,_tmpEventStartDateUtc,_tmpEventEndDateLocal,_tmpEventEndDateUtc,_tmpHasValidations,_tmpPaidMinutes,_tmpIsCancelled,_tmpHistoricalPageNumber,_tmpType,_tmpTypeId,_tmpGatedExternalUuid,_tmpInternalZoneCode,_tmpCpsWalletUuid,_tmpCpsWalletType,_tmpBillingMethodId);
      } else {
        // No matching row gives null, which the Nullable annotation on the method declares to
        // callers.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when decoding throws partway
      // through the row.
      _cursor.close();
      _statement.release();
    }
  }

  // Static hook the database uses to find converters it must supply to this DAO; the list is empty
  // because PMTypeConverter is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
