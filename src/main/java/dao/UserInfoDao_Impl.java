/*
 * Implements UserInfoDao on a RoomDatabase. The constructor builds an insert adapter and an update
 * adapter that share bindColumns for parameters 1 to 9, with the update adding row_id as parameter
 * 10 for its WHERE clause. updateUser forwards to update, and the three finders pass a fixed
 * column name to queryBy, which builds and binds one SELECT, maps every row to a DBUserEntity, and
 * releases the cursor and pooled query. Each write runs in its own transaction that commits only
 * if the statement returns.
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

import entity.DBUserEntity;

/**
 * UserInfoDao over user_info_table_v2, in the form Room's compiler gives it.
 */
public final class UserInfoDao_Impl implements UserInfoDao {

    /**
     * SET list for the update, with nine placeholders in the order bindColumns fills them; a
     * column change here needs matching changes in bindColumns and the insert column list.
     */
    private static final String COLUMNS = "`row_id` = ?,`user_id` = ?,`im_id` = ?,`user_nickname` = ?,`user_avatar` = ?,`user_pendant` = ?,`user_gender` = ?,`user_birthday` = ?,`isAccost` = ?";

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DBUserEntity> __insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<DBUserEntity> __updateAdapter;

    public UserInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<DBUserEntity>(__db) {
            @Override
            protected String createQuery() {
                // A rowId of 0 becomes NULL through nullif so the database assigns the key; a
                // nonzero rowId that already exists makes the insert throw.
                return "INSERT OR ABORT INTO `user_info_table_v2` (`row_id`,`user_id`,`im_id`,`user_nickname`,`user_avatar`,`user_pendant`,`user_gender`,`user_birthday`,`isAccost`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DBUserEntity entity) {
                bindColumns(statement, entity);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<DBUserEntity>(__db) {
            @Override
            protected String createQuery() {
                // After concatenation the statement has ten placeholders: nine from COLUMNS and
                // row_id in the WHERE clause.
                return "UPDATE OR ABORT `user_info_table_v2` SET " + COLUMNS + " WHERE `row_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DBUserEntity entity) {
                bindColumns(statement, entity);
                // Parameter 10 repeats the rowId, so the update targets the row this entity was
                // read from or inserted as.
                statement.bindLong(10, entity.getRowId());
            }
        };
    }

    /**
     * Every string field goes through bindString with no NULL branch; userPendant is bound as a
     * long and accost as 1 or 0.
     */
    private static void bindColumns(SupportSQLiteStatement statement, DBUserEntity entity) {
        statement.bindLong(1, entity.getRowId());
        // The entity's name is stored in user_id and imUser in im_id, the two columns the finders
        // search on.
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getImUser());
        statement.bindString(4, entity.getNickname());
        statement.bindString(5, entity.getAvatar());
        statement.bindLong(6, entity.getUserPendant());
        statement.bindString(7, entity.getSex());
        statement.bindString(8, entity.getBirthday());
        statement.bindLong(9, entity.getAccost() ? 1 : 0);
    }

    @Override
    public long insert(DBUserEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertionAdapter.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(DBUserEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The changed-row count is discarded; a rowId with no matching row leaves the table
            // unchanged without error.
            __updateAdapter.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUser(DBUserEntity entity) {
        // Same statement and transaction as update, so the two calls are interchangeable.
        update(entity);
    }

    @Override
    public List<DBUserEntity> getByName(String name) {
        return queryBy("user_id", name);
    }

    @Override
    public List<DBUserEntity> loadUsers(String name) {
        // Same query as getByName, so both return the same rows for the same value.
        return queryBy("user_id", name);
    }

    @Override
    public List<DBUserEntity> findUsers(String imId) {
        // Searches im_id, which bindColumns fills from imUser.
        return queryBy("im_id", imId);
    }

    private List<DBUserEntity> queryBy(String column, String value) {
        // The column name is joined into the SQL text while the value is bound as a parameter; the
        // callers above pass only "user_id" or "im_id".
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_info_table_v2 WHERE " + column + " = ?", 1);
        query.bindString(1, value);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // No match yields an empty list.
            List<DBUserEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DBUserEntity entity = new DBUserEntity();
                entity.setRowId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "row_id")));
                entity.setName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "user_id")));
                entity.setImUser(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "im_id")));
                entity.setNickname(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "user_nickname")));
                entity.setAvatar(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "user_avatar")));
                entity.setUserPendant(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "user_pendant")));
                entity.setSex(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "user_gender")));
                entity.setBirthday(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "user_birthday")));
                // Any nonzero isAccost reads as true.
                entity.setAccost(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isAccost")) != 0);
                result.add(entity);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * No type converters are needed: every field is a long, int, boolean or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
