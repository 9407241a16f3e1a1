/*
 * Implements StudioWatchHistoryDao on a RoomDatabase with one insert adapter built in the
 * constructor and one inline query. insert runs the adapter in a transaction and returns the new
 * id. queryByUserAndAnchor binds both strings, lets SQLite sort by watch_time descending, and maps
 * each cursor row to a new StudioWatchHistory before closing the cursor and releasing the pooled
 * query.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.StudioWatchHistory;

/**
 * StudioWatchHistoryDao over studio_watch_history, in the form Room's compiler gives it.
 */
public final class StudioWatchHistoryDao_Impl implements StudioWatchHistoryDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<StudioWatchHistory> __insertionAdapter;

    public StudioWatchHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<StudioWatchHistory>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a key conflict throw; nullif(?, 0) turns an id of 0 into NULL so
                // the database assigns the key, so a fresh record with id 0 is added as a new row.
                return "INSERT OR ABORT INTO `studio_watch_history` (`id`,`user_id`,`anchor_name`,`anchor_nickname`,`anchor_logo`,`watch_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StudioWatchHistory entity) {
                statement.bindLong(1, entity.getId());
                bindNullable(statement, 2, entity.getUserId());
                bindNullable(statement, 3, entity.getAnchorName());
                bindNullable(statement, 4, entity.getAnchorNickname());
                bindNullable(statement, 5, entity.getAnchorLogo());
                statement.bindLong(6, entity.getWatchTime());
            }
        };
    }

    /**
     * Shared by the four string columns: a null value binds SQL NULL, anything else binds as text.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public long insert(StudioWatchHistory history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertionAdapter.insertAndReturnId(history);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<StudioWatchHistory> queryByUserAndAnchor(String userId, String anchorName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM studio_watch_history WHERE user_id = ? AND anchor_name = ? ORDER BY watch_time DESC", 2);
        query.bindString(1, userId);
        query.bindString(2, anchorName);
        // Refuses this blocking read when called inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // No match yields an empty list; the list keeps the cursor's newest-first order.
            List<StudioWatchHistory> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                StudioWatchHistory history = new StudioWatchHistory();
                history.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
                history.setUserId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "user_id")));
                history.setAnchorName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "anchor_name")));
                history.setAnchorNickname(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "anchor_nickname")));
                history.setAnchorLogo(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "anchor_logo")));
                // watch_time is read as a long, the same type insert binds, so stored values
                // round-trip unchanged.
                history.setWatchTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "watch_time")));
                result.add(history);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * No type converters are needed: every field is a long or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
