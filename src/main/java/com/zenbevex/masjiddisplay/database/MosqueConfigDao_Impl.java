/*
 * Stores and reads one mosque configuration row and a table of per-prayer settings, implementing
 * MosqueConfigDao on a Room database. The constructor builds two insertion adapters once, and each
 * turns an entity into a bound INSERT OR REPLACE statement. The upsert methods run those adapters
 * inside a transaction on Room's coroutine executor. Reads come in two forms: suspend calls that
 * query once, and Flows that rerun their query whenever Room reports a write to the named table.
 * replaceOperationalConfig wraps the interface's default body in withTransaction, so all of its
 * writes commit or roll back together.
 */
package com.zenbevex.masjiddisplay.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MosqueConfigDao_Impl implements MosqueConfigDao {
  // Database handle shared by both adapters and every query and transaction in this class; all
  // reads and writes go through it.
  private final RoomDatabase __db;

  // Writes a MosqueConfigEntity as one row. Because the reads below only ever select singletonId
  // 1, a config stored under any other singletonId is kept in the table but is never returned by
  // observe or get.
  private final EntityInsertionAdapter<MosqueConfigEntity> __insertionAdapterOfMosqueConfigEntity;

  // Writes PrayerSettingEntity rows into prayer_settings, with the same replace-on-conflict
  // behaviour as the config adapter.
  private final EntityInsertionAdapter<PrayerSettingEntity> __insertionAdapterOfPrayerSettingEntity;

  // Builds both adapters against the given database. They are kept for the life of this object and
  // reused by every upsert call.
  public MosqueConfigDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMosqueConfigEntity = new EntityInsertionAdapter<MosqueConfigEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The order of this column list fixes the 1-based indexes used in bind: singletonId is 1
        // and focusBackgroundOpacity is 21, with 21 placeholders. Adding a column means adding a
        // placeholder and a bind call at the matching index, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `mosque_config` (`singletonId`,`mosqueId`,`name`,`cityLabel`,`latitude`,`longitude`,`timezone`,`hijriAdjustmentDays`,`prayerMethod`,`asrMethod`,`fridayEnabled`,`fridayStart`,`fridayEnd`,`normalLayoutMode`,`informationMessage`,`iqamahSoundEnabled`,`focusBackground`,`ramadanSyawalAdjustmentDays`,`sunriseOffsetMinutes`,`focusBackgroundImageId`,`focusBackgroundOpacity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MosqueConfigEntity entity) {
        // Each index matches the column list above. For example, index 8 is hijriAdjustmentDays,
        // the eighth column named.
        statement.bindLong(1, entity.getSingletonId());
        statement.bindString(2, entity.getMosqueId());
        statement.bindString(3, entity.getName());
        // cityLabel may be null, so it is stored as SQL NULL. Both read paths check isNull on this
        // column and map it back to a Java null.
        if (entity.getCityLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCityLabel());
        }
        statement.bindDouble(5, entity.getLatitude());
        statement.bindDouble(6, entity.getLongitude());
        statement.bindString(7, entity.getTimezone());
        statement.bindLong(8, entity.getHijriAdjustmentDays());
        statement.bindString(9, entity.getPrayerMethod());
        statement.bindString(10, entity.getAsrMethod());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. For example, false is
        // stored as 0. The reads treat any nonzero value as true.
        final int _tmp = entity.getFridayEnabled() ? 1 : 0;
        statement.bindLong(11, _tmp);
        statement.bindString(12, entity.getFridayStart());
        statement.bindString(13, entity.getFridayEnd());
        statement.bindString(14, entity.getNormalLayoutMode());
        statement.bindString(15, entity.getInformationMessage());
        final int _tmp_1 = entity.getIqamahSoundEnabled() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        // focusBackground and, below, focusBackgroundImageId are nullable and get the same NULL
        // handling as cityLabel.
        if (entity.getFocusBackground() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getFocusBackground());
        }
        // Integer fields are bound with bindLong, which widens the int without changing its value.
        // A negative adjustment such as -1 is stored as -1.
        statement.bindLong(18, entity.getRamadanSyawalAdjustmentDays());
        statement.bindLong(19, entity.getSunriseOffsetMinutes());
        if (entity.getFocusBackgroundImageId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFocusBackgroundImageId());
        }
        statement.bindLong(21, entity.getFocusBackgroundOpacity());
      }
    };
    this.__insertionAdapterOfPrayerSettingEntity = new EntityInsertionAdapter<PrayerSettingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Three columns and three placeholders; bind below must keep prayerName at index 1,
        // offsetMinutes at 2 and iqamahMinutes at 3.
        return "INSERT OR REPLACE INTO `prayer_settings` (`prayerName`,`offsetMinutes`,`iqamahMinutes`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrayerSettingEntity entity) {
        statement.bindString(1, entity.getPrayerName());
        statement.bindLong(2, entity.getOffsetMinutes());
        statement.bindLong(3, entity.getIqamahMinutes());
      }
    };
  }

  // Suspends until the write finishes and completes with Unit. The true argument asks Room to run
  // the callable on its transaction executor rather than the query executor.
  @Override
  public Object upsertConfig(final MosqueConfigEntity config,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // endTransaction commits only if setTransactionSuccessful ran first. If insert throws, the
        // finally block still ends the transaction, the change rolls back, and the exception
        // reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMosqueConfigEntity.insert(config);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts every entity in the list within one transaction, so either all rows are written or
  // none are. An empty list commits without writing anything.
  @Override
  public Object upsertPrayerSettings(final List<PrayerSettingEntity> settings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same begin, mark-successful, end sequence as upsertConfig; a failure on any row rolls
        // back the rows already inserted in this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPrayerSettingEntity.insert(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The body of this method comes from the interface's default implementation in DefaultImpls.
  // withTransaction wraps it so that the upserts it calls join one outer transaction, and the
  // config and settings changes commit or roll back as a unit.
  @Override
  public Object replaceOperationalConfig(final MosqueConfigEntity config,
      final List<PrayerSettingEntity> settings, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MosqueConfigDao.DefaultImpls.replaceOperationalConfig(MosqueConfigDao_Impl.this, config, settings, __cont), $completion);
  }

  @Override
  public Flow<MosqueConfigEntity> observe() {
    // The filter on singletonId 1 with LIMIT 1 means at most one row is read, even if other ids
    // exist in the table.
    final String _sql = "SELECT * FROM mosque_config WHERE singletonId = 1 LIMIT 1";
    // Zero bind arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow runs the callable when collected and again each time Room invalidates the
    // mosque_config table, emitting the new row or null. The false argument means the query is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"mosque_config"}, new Callable<MosqueConfigEntity>() {
      @Override
      @Nullable
      public MosqueConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the table's physical column order does not
          // matter. getColumnIndexOrThrow throws if a named column is absent, which fails the
          // emission rather than reading the wrong data.
          final int _cursorIndexOfSingletonId = CursorUtil.getColumnIndexOrThrow(_cursor, "singletonId");
          final int _cursorIndexOfMosqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "mosqueId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCityLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "cityLabel");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfHijriAdjustmentDays = CursorUtil.getColumnIndexOrThrow(_cursor, "hijriAdjustmentDays");
          final int _cursorIndexOfPrayerMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "prayerMethod");
          final int _cursorIndexOfAsrMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "asrMethod");
          final int _cursorIndexOfFridayEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayEnabled");
          final int _cursorIndexOfFridayStart = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayStart");
          final int _cursorIndexOfFridayEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayEnd");
          final int _cursorIndexOfNormalLayoutMode = CursorUtil.getColumnIndexOrThrow(_cursor, "normalLayoutMode");
          final int _cursorIndexOfInformationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "informationMessage");
          final int _cursorIndexOfIqamahSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "iqamahSoundEnabled");
          final int _cursorIndexOfFocusBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "focusBackground");
          final int _cursorIndexOfRamadanSyawalAdjustmentDays = CursorUtil.getColumnIndexOrThrow(_cursor, "ramadanSyawalAdjustmentDays");
          final int _cursorIndexOfSunriseOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sunriseOffsetMinutes");
          final int _cursorIndexOfFocusBackgroundImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "focusBackgroundImageId");
          final int _cursorIndexOfFocusBackgroundOpacity = CursorUtil.getColumnIndexOrThrow(_cursor, "focusBackgroundOpacity");
          final MosqueConfigEntity _result;
          // An empty table leaves moveToFirst false, so the Flow emits null instead of throwing.
          // Collectors must handle a missing config.
          if (_cursor.moveToFirst()) {
            final int _tmpSingletonId;
            _tmpSingletonId = _cursor.getInt(_cursorIndexOfSingletonId);
            final String _tmpMosqueId;
            _tmpMosqueId = _cursor.getString(_cursorIndexOfMosqueId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCityLabel;
            // Nullable text columns are tested with isNull before being read, so a stored NULL
            // becomes a Java null rather than relying on the cursor's getString behaviour.
            if (_cursor.isNull(_cursorIndexOfCityLabel)) {
              _tmpCityLabel = null;
            } else {
              _tmpCityLabel = _cursor.getString(_cursorIndexOfCityLabel);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final int _tmpHijriAdjustmentDays;
            _tmpHijriAdjustmentDays = _cursor.getInt(_cursorIndexOfHijriAdjustmentDays);
            final String _tmpPrayerMethod;
            _tmpPrayerMethod = _cursor.getString(_cursorIndexOfPrayerMethod);
            final String _tmpAsrMethod;
            _tmpAsrMethod = _cursor.getString(_cursorIndexOfAsrMethod);
            final boolean _tmpFridayEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFridayEnabled);
            // Any nonzero stored integer reads as true. A row holding 0 gives false; 1, or any
            // other nonzero value, gives true.
            _tmpFridayEnabled = _tmp != 0;
            final String _tmpFridayStart;
            _tmpFridayStart = _cursor.getString(_cursorIndexOfFridayStart);
            final String _tmpFridayEnd;
            _tmpFridayEnd = _cursor.getString(_cursorIndexOfFridayEnd);
            final String _tmpNormalLayoutMode;
            _tmpNormalLayoutMode = _cursor.getString(_cursorIndexOfNormalLayoutMode);
            final String _tmpInformationMessage;
            _tmpInformationMessage = _cursor.getString(_cursorIndexOfInformationMessage);
            final boolean _tmpIqamahSoundEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIqamahSoundEnabled);
            _tmpIqamahSoundEnabled = _tmp_1 != 0;
            final String _tmpFocusBackground;
            if (_cursor.isNull(_cursorIndexOfFocusBackground)) {
              _tmpFocusBackground = null;
            } else {
              _tmpFocusBackground = _cursor.getString(_cursorIndexOfFocusBackground);
            }
            final int _tmpRamadanSyawalAdjustmentDays;
            _tmpRamadanSyawalAdjustmentDays = _cursor.getInt(_cursorIndexOfRamadanSyawalAdjustmentDays);
            final int _tmpSunriseOffsetMinutes;
            _tmpSunriseOffsetMinutes = _cursor.getInt(_cursorIndexOfSunriseOffsetMinutes);
            final String _tmpFocusBackgroundImageId;
            if (_cursor.isNull(_cursorIndexOfFocusBackgroundImageId)) {
              _tmpFocusBackgroundImageId = null;
            } else {
              _tmpFocusBackgroundImageId = _cursor.getString(_cursorIndexOfFocusBackgroundImageId);
            }
            final int _tmpFocusBackgroundOpacity;
            _tmpFocusBackgroundOpacity = _cursor.getInt(_cursorIndexOfFocusBackgroundOpacity);
            // Arguments follow the entity constructor's parameter order, which matches the column
            // order in the insert statement. Reordering either side silently swaps fields of the
            // same type, such as the two adjustment-day ints.
            _result = new MosqueConfigEntity(_tmpSingletonId,_tmpMosqueId,_tmpName,_tmpCityLabel,_tmpLatitude,_tmpLongitude,_tmpTimezone,_tmpHijriAdjustmentDays,_tmpPrayerMethod,_tmpAsrMethod,_tmpFridayEnabled,_tmpFridayStart,_tmpFridayEnd,_tmpNormalLayoutMode,_tmpInformationMessage,_tmpIqamahSoundEnabled,_tmpFocusBackground,_tmpRamadanSyawalAdjustmentDays,_tmpSunriseOffsetMinutes,_tmpFocusBackgroundImageId,_tmpFocusBackgroundOpacity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The query object is reused by every re-emission of
          // the Flow.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query object is released only when this callable is finalized, because the
        // Flow may rerun it any number of times until then.
        _statement.release();
      }
    });
  }

  // One-shot read of the same single row as observe; it completes with the entity or with null
  // when no row has singletonId 1. The cancellation signal lets a cancelled coroutine abort the
  // running query.
  @Override
  public Object get(final Continuation<? super MosqueConfigEntity> $completion) {
    final String _sql = "SELECT * FROM mosque_config WHERE singletonId = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled while the query runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MosqueConfigEntity>() {
      @Override
      @Nullable
      public MosqueConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSingletonId = CursorUtil.getColumnIndexOrThrow(_cursor, "singletonId");
          final int _cursorIndexOfMosqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "mosqueId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCityLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "cityLabel");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfHijriAdjustmentDays = CursorUtil.getColumnIndexOrThrow(_cursor, "hijriAdjustmentDays");
          final int _cursorIndexOfPrayerMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "prayerMethod");
          final int _cursorIndexOfAsrMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "asrMethod");
          final int _cursorIndexOfFridayEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayEnabled");
          final int _cursorIndexOfFridayStart = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayStart");
          final int _cursorIndexOfFridayEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayEnd");
          final int _cursorIndexOfNormalLayoutMode = CursorUtil.getColumnIndexOrThrow(_cursor, "normalLayoutMode");
          final int _cursorIndexOfInformationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "informationMessage");
          final int _cursorIndexOfIqamahSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "iqamahSoundEnabled");
          final int _cursorIndexOfFocusBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "focusBackground");
          final int _cursorIndexOfRamadanSyawalAdjustmentDays = CursorUtil.getColumnIndexOrThrow(_cursor, "ramadanSyawalAdjustmentDays");
          final int _cursorIndexOfSunriseOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sunriseOffsetMinutes");
          final int _cursorIndexOfFocusBackgroundImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "focusBackgroundImageId");
          final int _cursorIndexOfFocusBackgroundOpacity = CursorUtil.getColumnIndexOrThrow(_cursor, "focusBackgroundOpacity");
          final MosqueConfigEntity _result;
          // An empty result leaves moveToFirst false, so get completes with null.
          if (_cursor.moveToFirst()) {
            final int _tmpSingletonId;
            _tmpSingletonId = _cursor.getInt(_cursorIndexOfSingletonId);
            final String _tmpMosqueId;
            _tmpMosqueId = _cursor.getString(_cursorIndexOfMosqueId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCityLabel;
            if (_cursor.isNull(_cursorIndexOfCityLabel)) {
              _tmpCityLabel = null;
            } else {
              _tmpCityLabel = _cursor.getString(_cursorIndexOfCityLabel);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final int _tmpHijriAdjustmentDays;
            _tmpHijriAdjustmentDays = _cursor.getInt(_cursorIndexOfHijriAdjustmentDays);
            final String _tmpPrayerMethod;
            _tmpPrayerMethod = _cursor.getString(_cursorIndexOfPrayerMethod);
            final String _tmpAsrMethod;
            _tmpAsrMethod = _cursor.getString(_cursorIndexOfAsrMethod);
            final boolean _tmpFridayEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFridayEnabled);
            _tmpFridayEnabled = _tmp != 0;
            final String _tmpFridayStart;
            _tmpFridayStart = _cursor.getString(_cursorIndexOfFridayStart);
            final String _tmpFridayEnd;
            _tmpFridayEnd = _cursor.getString(_cursorIndexOfFridayEnd);
            final String _tmpNormalLayoutMode;
            _tmpNormalLayoutMode = _cursor.getString(_cursorIndexOfNormalLayoutMode);
            final String _tmpInformationMessage;
            _tmpInformationMessage = _cursor.getString(_cursorIndexOfInformationMessage);
            final boolean _tmpIqamahSoundEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIqamahSoundEnabled);
            _tmpIqamahSoundEnabled = _tmp_1 != 0;
            final String _tmpFocusBackground;
            if (_cursor.isNull(_cursorIndexOfFocusBackground)) {
              _tmpFocusBackground = null;
            } else {
              _tmpFocusBackground = _cursor.getString(_cursorIndexOfFocusBackground);
            }
            final int _tmpRamadanSyawalAdjustmentDays;
            _tmpRamadanSyawalAdjustmentDays = _cursor.getInt(_cursorIndexOfRamadanSyawalAdjustmentDays);
            final int _tmpSunriseOffsetMinutes;
            _tmpSunriseOffsetMinutes = _cursor.getInt(_cursorIndexOfSunriseOffsetMinutes);
            final String _tmpFocusBackgroundImageId;
            if (_cursor.isNull(_cursorIndexOfFocusBackgroundImageId)) {
              _tmpFocusBackgroundImageId = null;
            } else {
              _tmpFocusBackgroundImageId = _cursor.getString(_cursorIndexOfFocusBackgroundImageId);
            }
            final int _tmpFocusBackgroundOpacity;
            _tmpFocusBackgroundOpacity = _cursor.getInt(_cursorIndexOfFocusBackgroundOpacity);
            // Same construction as in observe, with the same dependence on constructor parameter
            // order.
            _result = new MosqueConfigEntity(_tmpSingletonId,_tmpMosqueId,_tmpName,_tmpCityLabel,_tmpLatitude,_tmpLongitude,_tmpTimezone,_tmpHijriAdjustmentDays,_tmpPrayerMethod,_tmpAsrMethod,_tmpFridayEnabled,_tmpFridayStart,_tmpFridayEnd,_tmpNormalLayoutMode,_tmpInformationMessage,_tmpIqamahSoundEnabled,_tmpFocusBackground,_tmpRamadanSyawalAdjustmentDays,_tmpSunriseOffsetMinutes,_tmpFocusBackgroundImageId,_tmpFocusBackgroundOpacity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow version, this query runs once, so the statement is released in the
          // same finally that closes the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the whole prayer_settings table as a list and emits again on every write to that table.
  // There is no ORDER BY, so row order is whatever SQLite returns. An empty table emits an empty
  // list, never null.
  @Override
  public Flow<List<PrayerSettingEntity>> observePrayerSettings() {
    final String _sql = "SELECT * FROM prayer_settings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only prayer_settings is listed, so writes to mosque_config do not re-trigger this Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"prayer_settings"}, new Callable<List<PrayerSettingEntity>>() {
      @Override
      @NonNull
      public List<PrayerSettingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "prayerName");
          final int _cursorIndexOfOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetMinutes");
          final int _cursorIndexOfIqamahMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "iqamahMinutes");
          // The list is presized to the cursor's row count, so adding one entity per row does not
          // reallocate.
          final List<PrayerSettingEntity> _result = new ArrayList<PrayerSettingEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last. An empty cursor skips the loop entirely.
          while (_cursor.moveToNext()) {
            final PrayerSettingEntity _item;
            final String _tmpPrayerName;
            _tmpPrayerName = _cursor.getString(_cursorIndexOfPrayerName);
            final int _tmpOffsetMinutes;
            _tmpOffsetMinutes = _cursor.getInt(_cursorIndexOfOffsetMinutes);
            final int _tmpIqamahMinutes;
            _tmpIqamahMinutes = _cursor.getInt(_cursorIndexOfIqamahMinutes);
            // Arguments follow the PrayerSettingEntity constructor order: name, then
            // offsetMinutes, then iqamahMinutes. Both int fields would swap silently if that order
            // changed.
            _item = new PrayerSettingEntity(_tmpPrayerName,_tmpOffsetMinutes,_tmpIqamahMinutes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as in observe: the statement outlives each emission and is released
      // only at finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the prayer_settings table once, with the same mapping and ordering as
  // observePrayerSettings. It completes with an empty list when the table has no rows.
  @Override
  public Object getPrayerSettings(
      final Continuation<? super List<PrayerSettingEntity>> $completion) {
    final String _sql = "SELECT * FROM prayer_settings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PrayerSettingEntity>>() {
      @Override
      @NonNull
      public List<PrayerSettingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "prayerName");
          final int _cursorIndexOfOffsetMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetMinutes");
          final int _cursorIndexOfIqamahMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "iqamahMinutes");
          final List<PrayerSettingEntity> _result = new ArrayList<PrayerSettingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PrayerSettingEntity _item;
            final String _tmpPrayerName;
            _tmpPrayerName = _cursor.getString(_cursorIndexOfPrayerName);
            final int _tmpOffsetMinutes;
            _tmpOffsetMinutes = _cursor.getInt(_cursorIndexOfOffsetMinutes);
            final int _tmpIqamahMinutes;
            _tmpIqamahMinutes = _cursor.getInt(_cursorIndexOfIqamahMinutes);
            _item = new PrayerSettingEntity(_tmpPrayerName,_tmpOffsetMinutes,_tmpIqamahMinutes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released here because it is used only for this single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, so no type converter classes are needed by this DAO. Every entity field
  // is bound directly as text, integer or real.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
