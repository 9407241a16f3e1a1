/*
 * Room database implementation over three tables: chat messages, chat rooms keyed by owner and
 * remote id, and red envelope records. The three DAOs are built lazily and cached in volatile
 * fields using double-checked locking on this instance. createOpenHelper supplies the callbacks
 * that create, drop, open and validate the version 3 schema. The invalidation tracker watches the
 * same three tables, and clearAllTables deletes their rows in one transaction and then checkpoints
 * and vacuums the file.
 */
package com.lorvedor.sdk.im.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

import dao.ChatContentDao;
import dao.ChatContentDaoImpl;
import dao.ChatRoomDao;
import dao.ChatRoomDaoImpl;
import dao.RedEnvelopeDao;
import dao.RedEnvelopeDaoImpl;

public final class IMDatabase_Impl extends IMDatabase {
   /**
    * Each DAO is created once and then shared; volatile makes a thread that sees a non-null value
    * also see the fully built object. The names do not follow the types: _chatRoomDao holds the
    * RedEnvelopeDao and _sessionDao holds the ChatRoomDao.
    */
   private volatile ChatContentDao _messageDao;
   private volatile RedEnvelopeDao _chatRoomDao;
   private volatile ChatRoomDao _sessionDao;

   @Override
   public ChatContentDao getMessageDao() {
      // Fast path: once the DAO is set, no lock is taken.
      if (this._messageDao != null) {
         return this._messageDao;
      } else {
         synchronized (this) {
            // Checked again under the lock, because another thread may have created the DAO
            // between the first check and entering the monitor. All three getters lock on this, so
            // their first creations run one at a time.
            if (this._messageDao == null) {
               this._messageDao = new ChatContentDaoImpl(this);
            }

            return this._messageDao;
         }
      }
   }

   @Override
   public ChatRoomDao getSessionDao() {
      if (this._sessionDao != null) {
         return this._sessionDao;
      } else {
         synchronized (this) {
            if (this._sessionDao == null) {
               this._sessionDao = new ChatRoomDaoImpl(this);
            }

            return this._sessionDao;
         }
      }
   }

   @Override
   public RedEnvelopeDao getChatRoomDao() {
      if (this._chatRoomDao != null) {
         return this._chatRoomDao;
      } else {
         synchronized (this) {
            if (this._chatRoomDao == null) {
               this._chatRoomDao = new RedEnvelopeDaoImpl(this);
            }

            return this._chatRoomDao;
         }
      }
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // Delegate(3) declares schema version 3. The two trailing strings are the identity hash and
      // the legacy hash, which RoomOpenHelper compares with the value stored in room_master_table
      // to detect a schema that differs from this code.
      RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // Messages are keyed only by the autoincrement row_id; message_id has no unique
            // constraint or index here.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `user_chat_content_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `from_im_user` TEXT NOT NULL, `message_type` TEXT, `message_content_type` TEXT, `message_content` TEXT, `message_time` TEXT, `owner_im_id` TEXT NOT NULL, `remote_im_id` TEXT NOT NULL, `check_sensitive_words` INTEGER NOT NULL)");
            // The composite primary key allows one chat room row per (owner_im_id, remote_im_id)
            // pair, so each owner has one row for each remote user.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_room_table` (`last_message_id` TEXT NOT NULL, `last_mark_read_message_id` TEXT NOT NULL, `from_im_user` TEXT NOT NULL, `last_message_type` TEXT, `last_message_content_type` TEXT, `last_message_content` TEXT, `last_message_time` TEXT, `owner_im_id` TEXT NOT NULL, `remote_im_id` TEXT NOT NULL, `remote_user_avatar` TEXT NOT NULL, `remote_user_nickname` TEXT NOT NULL, `unread_count` TEXT, `last_operation_time` INTEGER NOT NULL, PRIMARY KEY(`owner_im_id`, `remote_im_id`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `user_chat_red_envelop_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `price` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT, `type` TEXT, `is_opened` INTEGER NOT NULL, `mark_time` TEXT)");
            // Room's bookkeeping table; the fixed row id 42 holds the identity hash.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash written here must equal the first hash passed at the end of this
            // constructor call; a schema change needs both updated together along with the
            // version.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd34b81674f9202704c0f5e0c950d90d0')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            // Only the three entity tables are dropped; room_master_table survives, and
            // createAllTables later rewrites its row.
            _db.execSQL("DROP TABLE IF EXISTS `user_chat_content_table`");
            _db.execSQL("DROP TABLE IF EXISTS `chat_room_table`");
            _db.execSQL("DROP TABLE IF EXISTS `user_chat_red_envelop_table`");
            // After the drop, every registered callback is told about the destructive migration,
            // in registration order.
            List<? extends RoomDatabase.Callback> callbacks = IMDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int i = 0;

               for(int size = IMDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
                  RoomDatabase.Callback callback = IMDatabase_Impl.this.mCallbacks.get(i);
                  callback.onDestructiveMigration(_db);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase _db) {
            // This runs only when the file is new, after createAllTables, so callbacks can seed
            // data into empty tables.
            List<? extends RoomDatabase.Callback> callbacks = IMDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int i = 0;

               for(int size = IMDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
                  RoomDatabase.Callback callback = IMDatabase_Impl.this.mCallbacks.get(i);
                  callback.onCreate(_db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // mDatabase is set before the invalidation tracker is initialised, and callbacks run
            // last, so user onOpen code sees a database that is ready and tracked.
            IMDatabase_Impl.this.mDatabase = _db;
            IMDatabase_Impl.this.internalInitInvalidationTracker(_db);
            List<? extends RoomDatabase.Callback> callbacks = IMDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int i = 0;

               for(int size = IMDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
                  RoomDatabase.Callback callback = IMDatabase_Impl.this.mCallbacks.get(i);
                  callback.onOpen(_db);
               }
            }

         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase _db) {
            // FTS sync triggers are removed before migrations run; none of the tables created here
            // is an FTS table.
            DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // The Column arguments are name, type, notNull, primary key position (0 means not in
            // the key), default value (none), and created-from marker 1, meaning it comes from the
            // entity. The capacity of 10 equals the column count.
            Map<String, TableInfo.Column> columns = new HashMap<>(10);
            // Position 1 matches INTEGER PRIMARY KEY AUTOINCREMENT in createAllTables.
            TableInfo.Column column = new TableInfo.Column("row_id", "INTEGER", true, 1, null, 1);
            columns.put("row_id", column);
            column = new TableInfo.Column("message_id", "TEXT", true, 0, null, 1);
            columns.put("message_id", column);
            column = new TableInfo.Column("from_im_user", "TEXT", true, 0, null, 1);
            columns.put("from_im_user", column);
            column = new TableInfo.Column("message_type", "TEXT", false, 0, null, 1);
            columns.put("message_type", column);
            column = new TableInfo.Column("message_content_type", "TEXT", false, 0, null, 1);
            columns.put("message_content_type", column);
            column = new TableInfo.Column("message_content", "TEXT", false, 0, null, 1);
            columns.put("message_content", column);
            column = new TableInfo.Column("message_time", "TEXT", false, 0, null, 1);
            columns.put("message_time", column);
            column = new TableInfo.Column("owner_im_id", "TEXT", true, 0, null, 1);
            columns.put("owner_im_id", column);
            column = new TableInfo.Column("remote_im_id", "TEXT", true, 0, null, 1);
            columns.put("remote_im_id", column);
            column = new TableInfo.Column("check_sensitive_words", "INTEGER", true, 0, null, 1);
            columns.put("check_sensitive_words", column);
            Set<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            Set<TableInfo.Index> indices = new HashSet<>(0);
            // No foreign keys or indices are expected, so any index added on disk would also fail
            // the comparison.
            TableInfo expected = new TableInfo("user_chat_content_table", columns, foreignKeys, indices);
            // TableInfo.read reads the table's actual shape from the open database; equals
            // compares columns, keys and indices with the expected shape.
            TableInfo found = TableInfo.read(_db, "user_chat_content_table");
            if (!expected.equals(found)) {
               // A false result stops the open with this message, naming the entity class and both
               // the expected and found shapes.
               return new RoomOpenHelper.ValidationResult(false, "user_chat_content_table(com.lorvedor.sdk.im.room.entities.DBMessageEntity).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
            } else {
               // The tables are checked in order (messages, chat rooms, red envelopes), and the
               // first mismatch returns, so later tables are not read.
               Map<String, TableInfo.Column> chatRoomColumns = new HashMap<>(13);
               column = new TableInfo.Column("last_message_id", "TEXT", true, 0, null, 1);
               chatRoomColumns.put("last_message_id", column);
               column = new TableInfo.Column("last_mark_read_message_id", "TEXT", true, 0, null, 1);
               chatRoomColumns.put("last_mark_read_message_id", column);
               column = new TableInfo.Column("from_im_user", "TEXT", true, 0, null, 1);
               chatRoomColumns.put("from_im_user", column);
               column = new TableInfo.Column("last_message_type", "TEXT", false, 0, null, 1);
               chatRoomColumns.put("last_message_type", column);
               column = new TableInfo.Column("last_message_content_type", "TEXT", false, 0, null, 1);
               chatRoomColumns.put("last_message_content_type", column);
               column = new TableInfo.Column("last_message_content", "TEXT", false, 0, null, 1);
               chatRoomColumns.put("last_message_content", column);
               column = new TableInfo.Column("last_message_time", "TEXT", false, 0, null, 1);
               chatRoomColumns.put("last_message_time", column);
               // Key positions 1 and 2 mirror PRIMARY KEY(`owner_im_id`, `remote_im_id`); swapping
               // the order in either place makes validation fail.
               column = new TableInfo.Column("owner_im_id", "TEXT", true, 1, null, 1);
               chatRoomColumns.put("owner_im_id", column);
               column = new TableInfo.Column("remote_im_id", "TEXT", true, 2, null, 1);
               chatRoomColumns.put("remote_im_id", column);
               column = new TableInfo.Column("remote_user_avatar", "TEXT", true, 0, null, 1);
               chatRoomColumns.put("remote_user_avatar", column);
               column = new TableInfo.Column("remote_user_nickname", "TEXT", true, 0, null, 1);
               chatRoomColumns.put("remote_user_nickname", column);
               column = new TableInfo.Column("unread_count", "TEXT", false, 0, null, 1);
               chatRoomColumns.put("unread_count", column);
               column = new TableInfo.Column("last_operation_time", "INTEGER", true, 0, null, 1);
               chatRoomColumns.put("last_operation_time", column);
               Set<TableInfo.ForeignKey> chatRoomForeignKeys = new HashSet<>(0);
               Set<TableInfo.Index> chatRoomIndices = new HashSet<>(0);
               TableInfo chatRoomExpected = new TableInfo("chat_room_table", chatRoomColumns, chatRoomForeignKeys, chatRoomIndices);
               TableInfo chatRoomFound = TableInfo.read(_db, "chat_room_table");
               if (!chatRoomExpected.equals(chatRoomFound)) {
                  return new RoomOpenHelper.ValidationResult(false, "chat_room_table(com.lorvedor.sdk.im.room.entities.DBChatRoomEntity).\n Expected:\n" + chatRoomExpected + "\n" + " Found:\n" + chatRoomFound);
               } else {
                  Map<String, TableInfo.Column> redEnvelopeColumns = new HashMap<>(8);
                  // The red envelope table repeats the message table's row_id key layout, with
                  // eight columns in total.
                  column = new TableInfo.Column("row_id", "INTEGER", true, 1, null, 1);
                  redEnvelopeColumns.put("row_id", column);
                  column = new TableInfo.Column("message_id", "TEXT", true, 0, null, 1);
                  redEnvelopeColumns.put("message_id", column);
                  column = new TableInfo.Column("price", "TEXT", true, 0, null, 1);
                  redEnvelopeColumns.put("price", column);
                  column = new TableInfo.Column("id", "TEXT", true, 0, null, 1);
                  redEnvelopeColumns.put("id", column);
                  column = new TableInfo.Column("title", "TEXT", false, 0, null, 1);
                  redEnvelopeColumns.put("title", column);
                  column = new TableInfo.Column("type", "TEXT", false, 0, null, 1);
                  redEnvelopeColumns.put("type", column);
                  column = new TableInfo.Column("is_opened", "INTEGER", true, 0, null, 1);
                  redEnvelopeColumns.put("is_opened", column);
                  column = new TableInfo.Column("mark_time", "TEXT", false, 0, null, 1);
                  redEnvelopeColumns.put("mark_time", column);
                  Set<TableInfo.ForeignKey> redEnvelopeForeignKeys = new HashSet<>(0);
                  Set<TableInfo.Index> redEnvelopeIndices = new HashSet<>(0);
                  TableInfo redEnvelopeExpected = new TableInfo("user_chat_red_envelop_table", redEnvelopeColumns, redEnvelopeForeignKeys, redEnvelopeIndices);
                  TableInfo redEnvelopeFound = TableInfo.read(_db, "user_chat_red_envelop_table");
                  if (!redEnvelopeExpected.equals(redEnvelopeFound)) {
                     return new RoomOpenHelper.ValidationResult(false, "user_chat_red_envelop_table(com.lorvedor.sdk.im.room.entities.DBRedEnvelopeEntity).\n Expected:\n" + redEnvelopeExpected + "\n" + " Found:\n" + redEnvelopeFound);
                  } else {
                     // Only reached when all three tables match exactly.
                     return new RoomOpenHelper.ValidationResult(true, null);
                  }
               }
            }
         }
      }, "d34b81674f9202704c0f5e0c950d90d0", "22e3ec837d9969f8430b4a5dd3ad52e7");
      // The database file name comes from the Room configuration, and openCallback is wired in so
      // that the create, upgrade and open hooks above run through it.
      SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openCallback).build();
      // The factory from the configuration decides which SQLite implementation backs the helper.
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // Both maps are empty because there are no FTS shadow tables or views; the tracked table
      // names must match those created above.
      Map<String, String> shadowTablesMap = new HashMap<>(0);
      Map<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"user_chat_content_table", "chat_room_table", "user_chat_red_envelop_table"});
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Each DAO interface is mapped to the type converter classes its implementation needs, so
      // Room can check they were supplied when the database was built.
      Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
      converters.put(ChatContentDao.class, ChatContentDaoImpl.getRequiredConverters());
      converters.put(RedEnvelopeDao.class, RedEnvelopeDaoImpl.getRequiredConverters());
      converters.put(ChatRoomDao.class, ChatRoomDaoImpl.getRequiredConverters());
      return converters;
   }

   @Override
   public void clearAllTables() {
      // This throws when called on the main thread, unless main-thread queries were allowed.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = ((RoomDatabase)this).getOpenHelper().getWritableDatabase();

      try {
         // The transaction goes through RoomDatabase rather than _db so the invalidation tracker
         // is notified; the three deletes commit together or not at all.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `user_chat_content_table`");
         _db.execSQL("DELETE FROM `chat_room_table`");
         _db.execSQL("DELETE FROM `user_chat_red_envelop_table`");
         super.setTransactionSuccessful();
      } finally {
         // endTransaction runs in finally, so a failed delete rolls back all three.
         super.endTransaction();
         // The FULL checkpoint flushes the write-ahead log into the main file before the size is
         // reclaimed.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction
         // is still open on this connection.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }
}
