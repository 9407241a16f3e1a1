/*
 * Runs AppThemeDao's calls against a RoomDatabase. The constructor compiles the insert, update and
 * delete-all SQL once. The insert and update adapters fill their placeholders from an AppThemeItem
 * through the shared bindColumns, so both statements see the same column order. Each write runs in
 * its own transaction, which commits only when the statement succeeds. Both reads take a pooled
 * RoomSQLiteQuery, bind it, and hand it to read, which turns each row into a new item through
 * readEntity. Every call blocks its thread until the database answers.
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

import entity.AppThemeItem;

/**
 * AppThemeDao over resources_app_theme_table, in the form Room's compiler gives it.
 */
public final class AppThemeDao_Impl implements AppThemeDao {

    /**
     * The database that runs every statement and query here and that opens and ends each write's
     * transaction.
     */
    private final RoomDatabase __db;

    /**
     * Holds the compiled INSERT and fills its nine placeholders from an item on each call.
     */
    private final EntityInsertionAdapter<AppThemeItem> __insertionAdapter;

    /**
     * UPDATE that finds its row by row_id; its handle call reports how many rows changed.
     */
    private final EntityDeletionOrUpdateAdapter<AppThemeItem> __updateAdapter;

    /**
     * One reusable compiled DELETE; each acquire is paired with a release so the statement can be
     * handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppThemeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<AppThemeItem>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores a rowId of 0 as NULL, so SQLite picks the key; any other
                // rowId is written as given, and OR ABORT makes a clash with an existing key throw
                // instead of overwriting.
                return "INSERT OR ABORT INTO `resources_app_theme_table` (`row_id`,`title`,`position`,`logoType`,`iconType`,`icon`,`startTime`,`endTime`,`isPrepared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AppThemeItem entity) {
                bindColumns(statement, entity);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<AppThemeItem>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `resources_app_theme_table` SET `row_id` = ?,`title` = ?,`position` = ?,`logoType` = ?,`iconType` = ?,`icon` = ?,`startTime` = ?,`endTime` = ?,`isPrepared` = ? WHERE `row_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AppThemeItem entity) {
                bindColumns(statement, entity);
                // The tenth placeholder is the WHERE row_id after the nine SET values; rowId 5
                // changes only the row whose row_id is 5, and nothing if there is none.
                statement.bindLong(10, entity.getRowId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM resources_app_theme_table";
            }
        };
    }

    /**
     * Placeholder indexes are 1-based and follow the column order of both SQL strings: all nine
     * for insert, the first nine for update. A null title or icon is stored as SQL NULL, and
     * isPrepared is stored as 1 or 0.
     */
    private static void bindColumns(SupportSQLiteStatement statement, AppThemeItem entity) {
        statement.bindLong(1, entity.getRowId());
        if (entity.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getPosition());
        statement.bindLong(4, entity.getLogoType());
        statement.bindLong(5, entity.getIconType());
        if (entity.getIcon() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getIcon());
        }
        statement.bindLong(7, entity.getStartTime());
        statement.bindLong(8, entity.getEndTime());
        statement.bindLong(9, entity.isPrepared() ? 1 : 0);
    }

    @Override
    public long insert(AppThemeItem entity) {
        // Throws if a suspending Room transaction is open, because this blocking call could not
        // join it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertionAdapter.insertAndReturnId(entity);
            // Marked only after the insert returns; if the insert throws, this is skipped and
            // endTransaction rolls the write back.
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(AppThemeItem entity) {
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
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement goes back even when the delete throws.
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
    public List<AppThemeItem> queryAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_app_theme_table", 0);
        return read(query);
    }

    @Override
    public List<AppThemeItem> queryByIcon(String icon) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_app_theme_table WHERE icon = ?", 1);
        // A null icon is bound as NULL, and icon = NULL is never true in SQL, so that call returns
        // an empty list rather than the themes with no icon.
        if (icon == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, icon);
        }
        return read(query);
    }

    /**
     * Runs a query for both reads with no cursor copy and no cancellation signal, collects one
     * item per row, then closes the cursor and releases the pooled query in finally, so an error
     * while reading leaks neither.
     */
    private List<AppThemeItem> read(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Sized to the row count so the list does not grow while it fills; an empty table
            // gives an empty list.
            List<AppThemeItem> result = new ArrayList<>(cursor.getCount());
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
     * Reads the row the cursor is on. Columns are looked up by name on every call, so a missing
     * column throws IllegalArgumentException. isPrepared reads as true for any nonzero value: 1
     * gives true and 0 gives false.
     */
    private static AppThemeItem readEntity(Cursor cursor) {
        AppThemeItem entity = new AppThemeItem();
        entity.setRowId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "row_id")));
        entity.setTitle(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")));
        entity.setPosition(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "position")));
        entity.setLogoType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "logoType")));
        entity.setIconType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "iconType")));
        entity.setIcon(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "icon")));
        entity.setStartTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startTime")));
        entity.setEndTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "endTime")));
        entity.setPrepared(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isPrepared")) != 0);
        return entity;
    }

    /**
     * Every column maps straight to a string, int, long or boolean, so no type converters are
     * listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
