/*
 * Runs DownloadDao's statements against resources_ui_table through the RoomDatabase given to the
 * constructor. Insert and update share bindColumns, which fills placeholders 1 to 9 in the column
 * order of the SQL text. Update then binds the row_id match as placeholder 10. Each write opens
 * its own transaction and marks it successful only after the statement returns, so an exception
 * rolls it back. Both queries go through read, which turns each cursor row into a UiItem with
 * readEntity and then closes the cursor and releases the pooled query.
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

import entity.UiItem;

/**
 * DownloadDao over resources_ui_table, in the form Room's compiler gives it.
 */
public final class DownloadDao_Impl implements DownloadDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<UiItem> __insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<UiItem> __updateAdapter;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DownloadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite picks the new row id, and insert
        // returns it. A rowId of 5 is written as 5, and under OR ABORT the insert throws if row 5
        // already exists.
        this.__insertionAdapter = new EntityInsertionAdapter<UiItem>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `resources_ui_table` (`row_id`,`type`,`position`,`url`,`width`,`height`,`levelList`,`colorList`,`isPrepared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UiItem entity) {
                bindColumns(statement, entity);
            }
        };
        // Matches on row_id. An item with rowId 12 sets every column, row_id included, to its own
        // values WHERE row_id = 12. If there is no row 12, nothing changes and no error is raised.
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<UiItem>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `resources_ui_table` SET `row_id` = ?,`type` = ?,`position` = ?,`url` = ?,`width` = ?,`height` = ?,`levelList` = ?,`colorList` = ?,`isPrepared` = ? WHERE `row_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UiItem entity) {
                bindColumns(statement, entity);
                statement.bindLong(10, entity.getRowId());
            }
        };
        // Compiled once and reused by deleteAll, which must release it after each use.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM resources_ui_table";
            }
        };
    }

    /**
     * Placeholder n is the n-th column in both the INSERT and the UPDATE lists. subType goes to
     * the position column, levelText to levelList, colorText to colorList, and downloaded to
     * isPrepared as 1 or 0.
     */
    private static void bindColumns(SupportSQLiteStatement statement, UiItem entity) {
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getSubType());
        // Each nullable text field binds SQL NULL when it is null.
        if (entity.getUrl() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getUrl());
        }
        if (entity.getWidth() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getWidth());
        }
        if (entity.getHeight() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getHeight());
        }
        if (entity.getLevelText() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getLevelText());
        }
        if (entity.getColorText() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getColorText());
        }
        statement.bindLong(9, entity.getDownloaded() ? 1 : 0);
    }

    @Override
    public long insert(UiItem entity) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertionAdapter.insertAndReturnId(entity);
            // Reached only if the insert did not throw; without it, endTransaction rolls the
            // insert back.
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(UiItem entity) {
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
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is handed back even when the delete throws.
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
    public List<UiItem> queryAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_ui_table", 0);
        return read(query);
    }

    @Override
    public List<UiItem> queryByUrl(String url) {
        // A null url binds NULL, and url = NULL matches no row in SQL, so the result is an empty
        // list rather than the rows that have no url.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_ui_table WHERE url = ?", 1);
        if (url == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, url);
        }
        return read(query);
    }

    /**
     * Expects a freshly acquired query with all its arguments bound. It closes the cursor and then
     * releases the query on both the normal and the failing path.
     */
    private List<UiItem> read(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Presized to the cursor's row count; no rows gives an empty list, not null.
            List<UiItem> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readEntity(cursor));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks up each column by name, so column order in SELECT * does not matter, and a missing
     * column throws. isPrepared reads as true for any nonzero value.
     */
    private static UiItem readEntity(Cursor cursor) {
        UiItem entity = new UiItem();
        entity.setRowId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "row_id")));
        entity.setType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type")));
        entity.setSubType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "position")));
        entity.setUrl(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "url")));
        entity.setWidth(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "width")));
        entity.setHeight(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "height")));
        entity.setLevelText(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "levelList")));
        entity.setColorText(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "colorList")));
        entity.setDownloaded(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isPrepared")) != 0);
        return entity;
    }

    /**
     * Empty because no column needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
