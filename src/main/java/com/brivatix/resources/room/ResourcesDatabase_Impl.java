/*
 * Implements the resources database over five SQLite tables. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates those tables and notifies registered
 * callbacks, then passes it to the configured SQLite open-helper factory. When the database opens,
 * the delegate records it and starts the invalidation tracker, which watches the same five tables
 * listed in createInvalidationTracker. clearAllTables empties every table in one transaction and
 * then compacts the file. Each DAO accessor builds its implementation lazily, once, under a lock
 * on this database object, and gives it this database.
 */
package com.brivatix.resources.room;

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

import dao.AppThemeDao;
import dao.AppThemeDao_Impl;
import dao.DownloadDao;
import dao.DownloadDao_Impl;
import dao.GiftDao;
import dao.GiftDao_Impl;
import dao.GiftMenuDao;
import dao.GiftMenuDao_Impl;
import dao.ResourceDao;
import dao.ResourceDao_Impl;

@SuppressWarnings("unchecked")
public final class ResourcesDatabase_Impl extends ResourcesDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its accessor. volatile makes the
   * assignment visible to threads that read the field on the unlocked fast path, so they never see
   * a half-built object.
   */
  private volatile GiftMenuDao _giftMenuDao;

  private volatile GiftDao _giftDao;

  /**
   * Holds the ResourceDao that resourceDao() returns.
   */
  private volatile ResourceDao _userImageDao;

  /**
   * Holds the DownloadDao that downloadDao() returns.
   */
  private volatile DownloadDao _uiDao;

  private volatile AppThemeDao _appThemeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) sets the schema version to 3. The two strings passed after the delegate are
    // identity hashes that RoomOpenHelper compares with the value stored in room_master_table to
    // detect a schema that does not match this code. The first of them is the same string that
    // createAllTables writes below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In this table the key column is id itself, auto-incremented, while tab_id and tab_name
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resources_gift_menu_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_id` INTEGER, `tab_name` TEXT)");
        // row_id is the auto-increment key, and id is an ordinary NOT NULL column with no unique
        // index, so several rows may share one id value. The NOT NULL flags on this line must
        // agree with the notNull arguments in onValidateSchema, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resources_gift_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `tab_id` INTEGER, `name` TEXT, `pic` TEXT, `type` INTEGER, `aniType` INTEGER, `ani` TEXT, `audio` TEXT, `costType` INTEGER NOT NULL, `cost` INTEGER NOT NULL, `evolveAniType` INTEGER, `evolveNum` INTEGER NOT NULL, `evolveAni` TEXT, `nobleLevel` INTEGER NOT NULL, `guardianLevel` INTEGER NOT NULL, `isUnion` INTEGER NOT NULL, `isHourRank` INTEGER NOT NULL, `isAniPrepared` INTEGER NOT NULL, `isEvolveAniPrepared` INTEGER NOT NULL, `isAudioPrepared` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resources_user_image_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT, `url` TEXT, `genre` INTEGER NOT NULL, `animation` TEXT, `aniType` INTEGER NOT NULL, `audio` TEXT, `audType` INTEGER NOT NULL, `isPrepared` INTEGER NOT NULL)");
        // levelList and colorList are NOT NULL TEXT, so inserting a row with either one null
        // breaks the constraint, whereas url, width and height accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resources_ui_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `position` INTEGER NOT NULL, `url` TEXT, `width` TEXT, `height` TEXT, `levelList` TEXT NOT NULL, `colorList` TEXT NOT NULL, `isPrepared` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resources_app_theme_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `position` INTEGER NOT NULL, `logoType` INTEGER NOT NULL, `iconType` INTEGER NOT NULL, `icon` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `isPrepared` INTEGER NOT NULL)");
        // The master table holds one row with id 42, which stores the identity hash.
        // RoomOpenHelper reads it on later opens to decide whether the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb188289190076cfa3a44245981b9d88')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables, then tells each registered callback about the
        // destructive migration. After this, Room recreates the tables through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `resources_gift_menu_table`");
        _db.execSQL("DROP TABLE IF EXISTS `resources_gift_table`");
        _db.execSQL("DROP TABLE IF EXISTS `resources_user_image_table`");
        _db.execSQL("DROP TABLE IF EXISTS `resources_ui_table`");
        _db.execSQL("DROP TABLE IF EXISTS `resources_app_theme_table`");
        // mCallbacks is null when no callbacks were registered, so it is checked before the loop.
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
        // The open database is stored before the tracker starts and before any callback runs, so
        // code in an onOpen callback already sees it as the current database.
        mDatabase = _db;
        // Sets up change tracking on this connection before the user callbacks run, so writes
        // those callbacks make are tracked as well.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migrations, so that any FTS sync triggers are gone while the migration steps
        // change the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column is built from name, SQL type, notNull, primary-key position (0
        // means not part of the key) and default value. For example, id here is INTEGER, NOT NULL
        // and key position 1. The expected TableInfo is compared with TableInfo.read, which reads
        // the real table from the open file.
        final HashMap<String, TableInfo.Column> _columnsResourcesGiftMenuTable = new HashMap<String, TableInfo.Column>(3);
        _columnsResourcesGiftMenuTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftMenuTable.put("tab_id", new TableInfo.Column("tab_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftMenuTable.put("tab_name", new TableInfo.Column("tab_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourcesGiftMenuTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourcesGiftMenuTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourcesGiftMenuTable = new TableInfo("resources_gift_menu_table", _columnsResourcesGiftMenuTable, _foreignKeysResourcesGiftMenuTable, _indicesResourcesGiftMenuTable);
        final TableInfo _existingResourcesGiftMenuTable = TableInfo.read(_db, "resources_gift_menu_table");
        // The first table that differs ends validation at once with a false result, and the tables
        // after it are not checked. The message prints the Expected and Found layouts so the
        // differing columns can be compared.
        if (!_infoResourcesGiftMenuTable.equals(_existingResourcesGiftMenuTable)) {
          return new RoomOpenHelper.ValidationResult(false, "resources_gift_menu_table(com.brivatix.resources.room.entities.DBResourcesGiftMenuEntity).\n"
                  + " Expected:\n" + _infoResourcesGiftMenuTable + "\n"
                  + " Found:\n" + _existingResourcesGiftMenuTable);
        }
        // Capacity 21 matches the number of columns put below. row_id is key position 1, and every
        // other column is position 0.
        final HashMap<String, TableInfo.Column> _columnsResourcesGiftTable = new HashMap<String, TableInfo.Column>(21);
        _columnsResourcesGiftTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("tab_id", new TableInfo.Column("tab_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("pic", new TableInfo.Column("pic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("aniType", new TableInfo.Column("aniType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("ani", new TableInfo.Column("ani", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("audio", new TableInfo.Column("audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // costType, cost, evolveNum, the two level columns and all the is* flags are notNull true,
        // matching the NOT NULL INTEGER columns in the CREATE statement.
        _columnsResourcesGiftTable.put("costType", new TableInfo.Column("costType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("evolveAniType", new TableInfo.Column("evolveAniType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("evolveNum", new TableInfo.Column("evolveNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("evolveAni", new TableInfo.Column("evolveAni", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("nobleLevel", new TableInfo.Column("nobleLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("guardianLevel", new TableInfo.Column("guardianLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("isUnion", new TableInfo.Column("isUnion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("isHourRank", new TableInfo.Column("isHourRank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("isAniPrepared", new TableInfo.Column("isAniPrepared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("isEvolveAniPrepared", new TableInfo.Column("isEvolveAniPrepared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesGiftTable.put("isAudioPrepared", new TableInfo.Column("isAudioPrepared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourcesGiftTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourcesGiftTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourcesGiftTable = new TableInfo("resources_gift_table", _columnsResourcesGiftTable, _foreignKeysResourcesGiftTable, _indicesResourcesGiftTable);
        final TableInfo _existingResourcesGiftTable = TableInfo.read(_db, "resources_gift_table");
        if (!_infoResourcesGiftTable.equals(_existingResourcesGiftTable)) {
          return new RoomOpenHelper.ValidationResult(false, "resources_gift_table(com.brivatix.resources.room.entities.DBResourcesGiftEntity).\n"
                  + " Expected:\n" + _infoResourcesGiftTable + "\n"
                  + " Found:\n" + _existingResourcesGiftTable);
        }
        // In this table aniType and audType are NOT NULL, unlike aniType in the gift table. Each
        // table's expected columns must match its own CREATE statement and not a column of the
        // same name elsewhere.
        final HashMap<String, TableInfo.Column> _columnsResourcesUserImageTable = new HashMap<String, TableInfo.Column>(10);
        _columnsResourcesUserImageTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUserImageTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUserImageTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUserImageTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUserImageTable.put("genre", new TableInfo.Column("genre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUserImageTable.put("animation", new TableInfo.Column("animation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUserImageTable.put("aniType", new TableInfo.Column("aniType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUserImageTable.put("audio", new TableInfo.Column("audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUserImageTable.put("audType", new TableInfo.Column("audType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUserImageTable.put("isPrepared", new TableInfo.Column("isPrepared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourcesUserImageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourcesUserImageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourcesUserImageTable = new TableInfo("resources_user_image_table", _columnsResourcesUserImageTable, _foreignKeysResourcesUserImageTable, _indicesResourcesUserImageTable);
        final TableInfo _existingResourcesUserImageTable = TableInfo.read(_db, "resources_user_image_table");
        if (!_infoResourcesUserImageTable.equals(_existingResourcesUserImageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "resources_user_image_table(com.brivatix.resources.room.entities.DBResourcesUserImageEntity).\n"
                  + " Expected:\n" + _infoResourcesUserImageTable + "\n"
                  + " Found:\n" + _existingResourcesUserImageTable);
        }
        // width and height are TEXT and nullable here, while levelList and colorList are TEXT and
        // notNull true, mirroring the CREATE statement for resources_ui_table.
        final HashMap<String, TableInfo.Column> _columnsResourcesUiTable = new HashMap<String, TableInfo.Column>(9);
        _columnsResourcesUiTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUiTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUiTable.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUiTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUiTable.put("width", new TableInfo.Column("width", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUiTable.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUiTable.put("levelList", new TableInfo.Column("levelList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUiTable.put("colorList", new TableInfo.Column("colorList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesUiTable.put("isPrepared", new TableInfo.Column("isPrepared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourcesUiTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourcesUiTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourcesUiTable = new TableInfo("resources_ui_table", _columnsResourcesUiTable, _foreignKeysResourcesUiTable, _indicesResourcesUiTable);
        final TableInfo _existingResourcesUiTable = TableInfo.read(_db, "resources_ui_table");
        if (!_infoResourcesUiTable.equals(_existingResourcesUiTable)) {
          return new RoomOpenHelper.ValidationResult(false, "resources_ui_table(com.brivatix.resources.room.entities.DBResourcesUiEntity).\n"
                  + " Expected:\n" + _infoResourcesUiTable + "\n"
                  + " Found:\n" + _existingResourcesUiTable);
        }
        // startTime and endTime are checked as NOT NULL INTEGER columns, so every stored theme row
        // carries both values.
        final HashMap<String, TableInfo.Column> _columnsResourcesAppThemeTable = new HashMap<String, TableInfo.Column>(9);
        _columnsResourcesAppThemeTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesAppThemeTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesAppThemeTable.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesAppThemeTable.put("logoType", new TableInfo.Column("logoType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesAppThemeTable.put("iconType", new TableInfo.Column("iconType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesAppThemeTable.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesAppThemeTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesAppThemeTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcesAppThemeTable.put("isPrepared", new TableInfo.Column("isPrepared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourcesAppThemeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourcesAppThemeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourcesAppThemeTable = new TableInfo("resources_app_theme_table", _columnsResourcesAppThemeTable, _foreignKeysResourcesAppThemeTable, _indicesResourcesAppThemeTable);
        final TableInfo _existingResourcesAppThemeTable = TableInfo.read(_db, "resources_app_theme_table");
        if (!_infoResourcesAppThemeTable.equals(_existingResourcesAppThemeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "resources_app_theme_table(com.brivatix.resources.room.entities.DBResourcesAppThemeEntity).\n"
                  + " Expected:\n" + _infoResourcesAppThemeTable + "\n"
                  + " Found:\n" + _existingResourcesAppThemeTable);
        }
        // Reached only after all five tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fb188289190076cfa3a44245981b9d88", "af883fd5ed7b19c10e2493eb2e7d10ef");
    // The helper configuration takes the context and file name from the Room configuration and
    // uses the RoomOpenHelper above as its callback, so create, open, upgrade and validation all
    // go through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the Room configuration decides which SQLite open-helper implementation backs
    // this database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no database views are declared, so both maps stay empty and the
    // tracker watches the base tables directly.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these five table names can be observed for invalidation, and they are the same names
    // that createAllTables creates.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "resources_gift_menu_table","resources_gift_table","resources_user_image_table","resources_ui_table","resources_app_theme_table");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this is called on the main thread, unless main-thread queries were
    // allowed when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so either every table ends up empty or, if a
      // statement fails, none of them change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `resources_gift_menu_table`");
      _db.execSQL("DELETE FROM `resources_gift_table`");
      _db.execSQL("DELETE FROM `resources_user_image_table`");
      _db.execSQL("DELETE FROM `resources_ui_table`");
      _db.execSQL("DELETE FROM `resources_app_theme_table`");
      // Without this mark, endTransaction in the finally block rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally releases it even when a delete throws.
      super.endTransaction();
      // A full WAL checkpoint moves the logged changes into the main database file first, so the
      // VACUUM that follows can reclaim the pages the deletes freed. The cursor is closed at once
      // because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction. If this call was nested in an outer
      // transaction that is still open, the compaction step is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type-converter classes its implementation reports. Room
    // checks these against the converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GiftMenuDao.class, GiftMenuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GiftDao.class, GiftDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResourceDao.class, ResourceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppThemeDao.class, AppThemeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public GiftMenuDao giftMenuDao() {
    // Double-checked lazy creation: the unlocked read returns an existing DAO at once, and the
    // second check under the lock makes concurrent first callers end up sharing one instance.
    if (_giftMenuDao != null) {
      return _giftMenuDao;
    } else {
      synchronized(this) {
        if(_giftMenuDao == null) {
          _giftMenuDao = new GiftMenuDao_Impl(this);
        }
        return _giftMenuDao;
      }
    }
  }

  @Override
  public GiftDao giftDao() {
    // Same double-checked creation as giftMenuDao, storing the instance in _giftDao.
    if (_giftDao != null) {
      return _giftDao;
    } else {
      synchronized(this) {
        if(_giftDao == null) {
          _giftDao = new GiftDao_Impl(this);
        }
        return _giftDao;
      }
    }
  }

  @Override
  public ResourceDao resourceDao() {
    // Same double-checked creation, storing the ResourceDao_Impl in _userImageDao.
    if (_userImageDao != null) {
      return _userImageDao;
    } else {
      synchronized(this) {
        if(_userImageDao == null) {
          _userImageDao = new ResourceDao_Impl(this);
        }
        return _userImageDao;
      }
    }
  }

  @Override
  public DownloadDao downloadDao() {
    // Same double-checked creation, storing the DownloadDao_Impl in _uiDao.
    if (_uiDao != null) {
      return _uiDao;
    } else {
      synchronized(this) {
        if(_uiDao == null) {
          _uiDao = new DownloadDao_Impl(this);
        }
        return _uiDao;
      }
    }
  }

  @Override
  public AppThemeDao appThemeDao() {
    // Same double-checked creation, storing the instance in _appThemeDao. All five accessors lock
    // on this object, so the first calls to different DAOs wait for one another.
    if (_appThemeDao != null) {
      return _appThemeDao;
    } else {
      synchronized(this) {
        if(_appThemeDao == null) {
          _appThemeDao = new AppThemeDao_Impl(this);
        }
        return _appThemeDao;
      }
    }
  }
}
