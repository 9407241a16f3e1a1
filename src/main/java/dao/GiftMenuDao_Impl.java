/*
 * Executes GiftMenuDao on resources_gift_menu_table through the RoomDatabase given to the
 * constructor. The table has three columns: the key id, tab_id and tab_name. Insert and update
 * share bindColumns for placeholders 1 to 3, and update adds the id match as placeholder 4. Writes
 * commit only when their statement returns normally. queryAll reads every row through read.
 */
package dao;

import android.database.Cursor;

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

import entity.GiftMenuEntity;

/**
 * GiftMenuDao over resources_gift_menu_table, in the form Room's compiler gives it.
 */
public final class GiftMenuDao_Impl implements GiftMenuDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<GiftMenuEntity> __insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<GiftMenuEntity> __updateAdapter;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GiftMenuDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // nullif(?, 0) makes an entity with id 0 receive a new id from SQLite, which insert
        // returns. A nonzero id that already exists aborts the insert.
        this.__insertionAdapter = new EntityInsertionAdapter<GiftMenuEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `resources_gift_menu_table` (`id`,`tab_id`,`tab_name`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GiftMenuEntity entity) {
                bindColumns(statement, entity);
            }
        };
        // An entity with id 3 rewrites row 3 WHERE id = 3; if there is no row 3, nothing changes.
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<GiftMenuEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `resources_gift_menu_table` SET `id` = ?,`tab_id` = ?,`tab_name` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GiftMenuEntity entity) {
                bindColumns(statement, entity);
                // The key is bound twice: once in the SET list and once for WHERE.
                statement.bindLong(4, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM resources_gift_menu_table";
            }
        };
    }

    /**
     * menuId goes to tab_id and menuName to tab_name; both bind NULL when unset.
     */
    private static void bindColumns(SupportSQLiteStatement statement, GiftMenuEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getMenuId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entity.getMenuId());
        }
        if (entity.getMenuName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getMenuName());
        }
    }

    @Override
    public long insert(GiftMenuEntity entity) {
        // Room's guard against running this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertionAdapter.insertAndReturnId(entity);
            // Only reached when the insert returns, so an exception leaves the transaction to roll
            // back.
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(GiftMenuEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapter.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The release in finally runs after endTransaction, so the shared statement is handed back
        // even if the delete fails.
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public List<GiftMenuEntity> queryAll() {
        // The query has no placeholders, so the pooled query holds zero arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_gift_menu_table", 0);
        return read(query);
    }

    /**
     * The cursor is closed before the query goes back to the pool, on both the normal and the
     * failing path; no rows gives an empty list.
     */
    private List<GiftMenuEntity> read(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            List<GiftMenuEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readEntity(cursor));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private static GiftMenuEntity readEntity(Cursor cursor) {
        GiftMenuEntity entity = new GiftMenuEntity();
        entity.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
        // isNull is checked first, so a NULL tab_id stays null instead of reading as a number.
        entity.setMenuId(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "tab_id")) ? null : cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "tab_id")));
        entity.setMenuName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tab_name")));
        return entity;
    }

    /**
     * Empty because no column needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
