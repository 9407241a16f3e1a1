/*
 * Backs RenroViaDatabase through Room's open helper. Its delegate creates the table and identity
 * row on first open, checks the table's columns against the expected shape, and passes create,
 * open and destructive-migration events to the registered callbacks. The invalidation tracker
 * watches studio_watch_history so observers hear of writes. clearAllTables empties that table and
 * compacts the file, and the DAO is built once on first request and then reused.
 */
package com.talteren.bridge.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.StudioWatchHistoryDao;
import dao.StudioWatchHistoryDao_Impl;

/**
 * Room database at schema version 2 with one table, studio_watch_history, in the form Room's compiler gives it.
 */
public final class RenroViaDatabase_Impl extends RenroViaDatabase {
  /**
   * createAllTables writes this into room_master_table. On open, RoomOpenHelper compares it with
   * that stored row to check that the file matches this schema.
   */
  private static final String IDENTITY_HASH = "37669a91f312a61290e15190edfa5487";

  /**
   * This field is volatile so the double-checked creation in getStudioWatchHistoryDao hands other
   * threads a fully built DAO.
   */
  private volatile StudioWatchHistoryDao _studioWatchHistoryDao;

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `studio_watch_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run after the transaction ends, whether or not the delete succeeded. The WAL
      // checkpoint copies pending pages into the main file, and VACUUM then rebuilds it. SQLite
      // rejects VACUUM inside a transaction, hence the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no FTS shadow tables or views, so both maps are empty and only
    // studio_watch_history is tracked for change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "studio_watch_history");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version RoomOpenHelper compares with the file's stored version to choose
    // between create, open and migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns and their nullability here must agree with onValidateSchema below: only id
        // and watch_time are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `studio_watch_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `anchor_name` TEXT, `anchor_nickname` TEXT, `anchor_logo` TEXT, `watch_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // REPLACE on the fixed id keeps a single identity row however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This runs on destructive migration, and each registered callback is told after the table
        // is dropped.
        _db.execSQL("DROP TABLE IF EXISTS `studio_watch_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up before any callback runs, so callbacks can
        // already use both.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, affinity, not-null flag, primary-key position (1 for id, 0
        // elsewhere) and default value.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("anchor_name", new TableInfo.Column("anchor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("anchor_nickname", new TableInfo.Column("anchor_nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("anchor_logo", new TableInfo.Column("anchor_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("watch_time", new TableInfo.Column("watch_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("studio_watch_history", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "studio_watch_history");
        // Any difference in columns, foreign keys or indices fails validation, and Room then stops
        // with both table descriptions in its error.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "studio_watch_history(entity.StudioWatchHistory).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public StudioWatchHistoryDao getStudioWatchHistoryDao() {
    // The unsynchronized read serves the common case. The second check under the lock keeps two
    // threads from each building a DAO.
    if (_studioWatchHistoryDao != null) {
      return _studioWatchHistoryDao;
    } else {
      synchronized(this) {
        if(_studioWatchHistoryDao == null) {
          _studioWatchHistoryDao = new StudioWatchHistoryDao_Impl(this);
        }
        return _studioWatchHistoryDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO needs so Room can check them against the ones registered
    // on the builder.
    _typeConvertersMap.put(StudioWatchHistoryDao.class, StudioWatchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
