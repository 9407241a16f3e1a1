/*
 * Runs the network Room database with one table, user_info_table_v2, of user profile rows keyed by
 * an autoincrement row_id. createOpenHelper gives RoomOpenHelper a schema version 1 delegate that
 * creates the table on first open, checks its layout on later opens, and on open hands the
 * connection to the invalidation tracker and the registered callbacks. userInfoDao lazily builds a
 * single DAO bound to this database, and clearAllTables empties the table off the main thread.
 */
package com.renrovia.network.room;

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

import dao.UserInfoDao;
import dao.UserInfoDao_Impl;

public final class NetworkDatabase_Impl extends NetworkDatabase {
  /**
   * Volatile so that the unlocked first read in userInfoDao sees a DAO that another thread fully
   * built under the lock.
   */
  private volatile UserInfoDao _userInfoDao;

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside the transaction, so if it throws before setTransactionSuccessful,
      // endTransaction rolls it back.
      _db.execSQL("DELETE FROM `user_info_table_v2`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint moves logged pages into the main file and
      // VACUUM then shrinks it; VACUUM is skipped while an outer transaction is open, since SQLite
      // cannot vacuum inside one.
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
    // Only user_info_table_v2 is watched; there are no shadow tables or views, so both maps stay
    // empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info_table_v2");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two hash literals after the delegate are what RoomOpenHelper compares with the hash
    // stored in room_master_table to tell whether the file's schema matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, and onValidateSchema expects exactly this layout, so a column
        // changed here but not there makes validation fail when an existing file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info_table_v2` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `im_id` TEXT NOT NULL, `user_nickname` TEXT NOT NULL, `user_avatar` TEXT NOT NULL, `user_pendant` INTEGER NOT NULL, `user_gender` TEXT NOT NULL, `user_birthday` TEXT NOT NULL, `isAccost` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '093c98242ae30bebc48aa2eeb41ff7d2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used on a destructive migration: the table is dropped and each registered callback is
        // told through onDestructiveMigration before the tables are recreated.
        _db.execSQL("DROP TABLE IF EXISTS `user_info_table_v2`");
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
        // The connection is stored before the tracker is set up and the callbacks run, so the
        // database already holds a live handle when they use it.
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
        // Mirrors the CREATE statement: row_id is the only column with primary key position 1, the
        // others use 0, and none has a default.
        final HashMap<String, TableInfo.Column> _columnsUserInfoTableV2 = new HashMap<String, TableInfo.Column>(9);
        _columnsUserInfoTableV2.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTableV2.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTableV2.put("im_id", new TableInfo.Column("im_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTableV2.put("user_nickname", new TableInfo.Column("user_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTableV2.put("user_avatar", new TableInfo.Column("user_avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTableV2.put("user_pendant", new TableInfo.Column("user_pendant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTableV2.put("user_gender", new TableInfo.Column("user_gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTableV2.put("user_birthday", new TableInfo.Column("user_birthday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTableV2.put("isAccost", new TableInfo.Column("isAccost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfoTableV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfoTableV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfoTableV2 = new TableInfo("user_info_table_v2", _columnsUserInfoTableV2, _foreignKeysUserInfoTableV2, _indicesUserInfoTableV2);
        // Reads the columns, keys and indices that the opened file actually has; a missing or
        // reshaped table yields a TableInfo that differs from the expected one.
        final TableInfo _existingUserInfoTableV2 = TableInfo.read(_db, "user_info_table_v2");
        if (! _infoUserInfoTableV2.equals(_existingUserInfoTableV2)) {
          // The message names the entity class and prints both layouts so the differing column can
          // be found.
          return new RoomOpenHelper.ValidationResult(false, "user_info_table_v2(com.renrovia.network.room.entities.DBUserEntity).\n"
                  + " Expected:\n" + _infoUserInfoTableV2 + "\n"
                  + " Found:\n" + _existingUserInfoTableV2);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "093c98242ae30bebc48aa2eeb41ff7d2", "b9ded2c9f247de11ad6af4c779d4a405");
    // The configured factory builds the helper with the database name and the callback above, so
    // creation, validation and migration run when the file is first opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public UserInfoDao userInfoDao() {
    // Double-checked locking: the fast path skips the lock once a DAO exists, and the second null
    // check inside the lock stops two threads from each building one.
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Only one DAO exists, so the map has one entry listing the converter classes UserInfoDao_Impl
    // reports it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
