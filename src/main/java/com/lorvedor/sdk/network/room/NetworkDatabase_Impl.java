/*
 * Room implementation of a database with one table of network configuration rows. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops, opens and validates that table, and wraps
 * it in a SupportSQLiteOpenHelper made by the configured factory. The invalidation tracker watches
 * the same single table. clearAllTables empties it, and getNetworkConfigDao hands out one lazily
 * built DAO bound to this database.
 */
package com.lorvedor.sdk.network.room;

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

import dao.NetworkConfigDao;
import dao.NetworkConfigDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkDatabase_Impl extends NetworkDatabase {
  // Cached DAO, created at most once by getNetworkConfigDao. It is volatile so that the unlocked
  // first read sees a fully built instance published by another thread.
  private volatile NetworkConfigDao _networkConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. The two hash strings after the delegate are the
    // identity hash and the legacy hash, which RoomOpenHelper compares against the value stored in
    // room_master_table when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The nullable columns (protocol, port, point) are the ones without NOT NULL. They must
        // stay in step with the not-null flags checked in onValidateSchema, or validation fails on
        // open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `network_config_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `virtual_host` TEXT NOT NULL, `priority` INTEGER NOT NULL, `protocol` TEXT, `domain` TEXT NOT NULL, `port` INTEGER, `point` TEXT, `isPass` INTEGER NOT NULL, `last_check_time` INTEGER NOT NULL, `version_code` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in a single row with fixed id 42. INSERT OR REPLACE keeps that
        // one row, so reopening with the same hash passes the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20dd81aace21150e02d4717363cc8cfc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the data table. Each registered callback then receives onDestructiveMigration
        // with the same database.
        _db.execSQL("DROP TABLE IF EXISTS `network_config_table`");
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
        // mDatabase is set before the invalidation tracker is initialised and before the callbacks
        // run, so both see the open database.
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
        // Removes any full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, not-null flag and primary-key position. row_id is
        // the only column at position 1; all the others are at 0.
        final HashMap<String, TableInfo.Column> _columnsNetworkConfigTable = new HashMap<String, TableInfo.Column>(10);
        _columnsNetworkConfigTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkConfigTable.put("virtual_host", new TableInfo.Column("virtual_host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkConfigTable.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkConfigTable.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkConfigTable.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkConfigTable.put("port", new TableInfo.Column("port", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkConfigTable.put("point", new TableInfo.Column("point", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkConfigTable.put("isPass", new TableInfo.Column("isPass", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkConfigTable.put("last_check_time", new TableInfo.Column("last_check_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkConfigTable.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkConfigTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkConfigTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkConfigTable = new TableInfo("network_config_table", _columnsNetworkConfigTable, _foreignKeysNetworkConfigTable, _indicesNetworkConfigTable);
        // Reads the table's actual shape from the file. Any difference in columns, foreign keys or
        // indices makes the equals check fail.
        final TableInfo _existingNetworkConfigTable = TableInfo.read(_db, "network_config_table");
        if (! _infoNetworkConfigTable.equals(_existingNetworkConfigTable)) {
          // On failure, the message names the entity class and prints both the expected and the
          // found table info.
          return new RoomOpenHelper.ValidationResult(false, "network_config_table(com.lorvedor.sdk.network.room.entities.DBNetworkConfigEntity).\n"
                  + " Expected:\n" + _infoNetworkConfigTable + "\n"
                  + " Found:\n" + _existingNetworkConfigTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "20dd81aace21150e02d4717363cc8cfc", "0ac478044c3d2bb99c73b9eb4883bf35");
    // The helper takes its name from the configuration, and SupportSQLiteOpenHelper treats a null
    // name as an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so the tracker observes only network_config_table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "network_config_table");
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread guard runs before any of the blocking work below.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `network_config_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint flushes the log and VACUUM compacts the
      // file. VACUUM is skipped while an enclosing transaction is still open, because SQLite
      // refuses to vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO reports the type converters it needs, keyed by its class.
    _typeConvertersMap.put(NetworkConfigDao.class, NetworkConfigDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public NetworkConfigDao getNetworkConfigDao() {
    // Double-checked locking. Once the DAO is set, the fast path returns it without locking; the
    // second check inside the lock stops two threads from both constructing one.
    if (_networkConfigDao != null) {
      return _networkConfigDao;
    } else {
      synchronized(this) {
        if(_networkConfigDao == null) {
          _networkConfigDao = new NetworkConfigDao_Impl(this);
        }
        return _networkConfigDao;
      }
    }
  }
}
