/*
 * Implements RedEnvelopeDao on a RoomDatabase. The constructor builds an insert adapter and an
 * update adapter whose bind steps share bindColumns, so both statements fill parameters 1 to 8 in
 * the same order. insert and update each run their adapter inside a transaction that is marked
 * successful only after the statement returns, so an exception ends the transaction without
 * committing. findByMessageId binds its one argument and passes the pooled query to read, which
 * turns each cursor row into a new entity and then closes the cursor and releases the query.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.RedEnvelopeCacheEntity;

/**
 * RedEnvelopeDao over user_chat_red_envelop_table, in the form Room's compiler gives it.
 */
public final class RedEnvelopeDaoImpl implements RedEnvelopeDao {

    private final RoomDatabase __db;

    /**
     * Prepared INSERT OR REPLACE statement: a conflict on the primary key or any unique constraint
     * deletes the existing row and writes this one instead of failing.
     */
    private final EntityInsertionAdapter<RedEnvelopeCacheEntity> __insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<RedEnvelopeCacheEntity> __updateAdapter;

    public RedEnvelopeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<RedEnvelopeCacheEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds a rowId of 0 as NULL, so for an integer primary key SQLite
                // assigns the next key; rowId 0 adds a new row, while rowId 5 writes row 5 and
                // replaces it if present.
                return "INSERT OR REPLACE INTO `user_chat_red_envelop_table` (`row_id`,`message_id`,`price`,`id`,`title`,`type`,`is_opened`,`mark_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RedEnvelopeCacheEntity entity) {
                bindColumns(statement, entity);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<RedEnvelopeCacheEntity>(__db) {
            @Override
            protected String createQuery() {
                // Sets all eight columns, row_id included, and finds the row through parameter 9;
                // OR ABORT makes a constraint violation fail this statement and back out its
                // changes.
                return "UPDATE OR ABORT `user_chat_red_envelop_table` SET `row_id` = ?,`message_id` = ?,`price` = ?,`id` = ?,`title` = ?,`type` = ?,`is_opened` = ?,`mark_time` = ? WHERE `row_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RedEnvelopeCacheEntity entity) {
                bindColumns(statement, entity);
                // Parameter 9 repeats getRowId for the WHERE clause, so an entity whose rowId
                // matches no row changes nothing and handle returns 0.
                statement.bindLong(9, entity.getRowId());
            }
        };
    }

    /**
     * Binds the eight columns in the order both statements list them; title, type and markTime
     * become SQL NULL when null, and messageId, price and id are bound as given.
     */
    private static void bindColumns(SupportSQLiteStatement statement, RedEnvelopeCacheEntity entity) {
        statement.bindLong(1, entity.getRowId());
        statement.bindString(2, entity.getMessageId());
        statement.bindString(3, entity.getPrice());
        statement.bindString(4, entity.getId());
        if (entity.getTitle() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getTitle());
        }
        if (entity.getType() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getType());
        }
        // The boolean is stored as 1 or 0; read turns it back with != 0.
        statement.bindLong(7, entity.isOpened() ? 1 : 0);
        if (entity.getMarkTime() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getMarkTime());
        }
    }

    @Override
    public long insert(RedEnvelopeCacheEntity entity) {
        // Refuses this blocking call when it comes from inside a suspending Room transaction on
        // this database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id SQLite reports for the row just written.
            long id = __insertionAdapter.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(RedEnvelopeCacheEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the UPDATE and returns the number of rows it changed, which insert's
            // caller can use to tell whether the rowId existed.
            int count = __updateAdapter.handle(entity);
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<RedEnvelopeCacheEntity> findByMessageId(String messageId) {
        // Takes a pooled query sized for one argument; read releases it in its finally block once
        // the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_chat_red_envelop_table WHERE message_id = ?", 1);
        query.bindString(1, messageId);

        return read(query);
    }

    private List<RedEnvelopeCacheEntity> read(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        // Runs without a cancellation signal and without copying the cursor into memory.
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // The list is sized to the row count; no match gives an empty list, never null.
            List<RedEnvelopeCacheEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                RedEnvelopeCacheEntity entity = new RedEnvelopeCacheEntity();
                entity.setRowId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "row_id")));
                int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
                // Each text column is checked with isNull first, so a NULL cell becomes a null
                // field.
                entity.setMessageId(cursor.isNull(messageIdIndex) ? null : cursor.getString(messageIdIndex));
                int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                entity.setPrice(cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex));
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                entity.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                entity.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                entity.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                // Any nonzero is_opened value reads as opened.
                entity.setOpened(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_opened")) != 0);
                int markTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mark_time");
                entity.setMarkTime(cursor.isNull(markTimeIndex) ? null : cursor.getString(markTimeIndex));
                result.add(entity);
            }
            return result;
        } finally {
            // The cursor is closed before the query goes back to the pool, and both happen even if
            // mapping a row throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * No type converters are needed: every field maps to a long, a String or a boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
