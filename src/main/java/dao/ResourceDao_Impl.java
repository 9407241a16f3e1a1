/*
 * Implements ResourceDao on a RoomDatabase with three reusable statements built once in the
 * constructor: an INSERT OR ABORT, an UPDATE OR ABORT keyed on row_id, and a DELETE of every row.
 * Insert and update share bindColumns for parameters 1 to 10, and each write runs in its own
 * transaction that commits only if the statement returns. The three query methods differ only in
 * SQL and bound arguments; each hands its pooled query to read, which maps rows through readEntity
 * and then closes the cursor and releases the query.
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

import entity.ResourceEntity;

/**
 * ResourceDao over resources_user_image_table, in the form Room's compiler gives it.
 */
public final class ResourceDao_Impl implements ResourceDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ResourceEntity> __insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<ResourceEntity> __updateAdapter;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ResourceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<ResourceEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT means an insert whose nonzero rowId or other unique value already
                // exists throws instead of replacing; nullif(?, 0) lets a rowId of 0 take a
                // database-assigned key.
                return "INSERT OR ABORT INTO `resources_user_image_table` (`row_id`,`id`,`title`,`url`,`genre`,`animation`,`aniType`,`audio`,`audType`,`isPrepared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ResourceEntity entity) {
                bindColumns(statement, entity);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ResourceEntity>(__db) {
            @Override
            protected String createQuery() {
                // Parameter 11 in the WHERE clause is the same rowId, so the row is found by
                // row_id and every column, row_id included, is overwritten.
                return "UPDATE OR ABORT `resources_user_image_table` SET `row_id` = ?,`id` = ?,`title` = ?,`url` = ?,`genre` = ?,`animation` = ?,`aniType` = ?,`audio` = ?,`audType` = ?,`isPrepared` = ? WHERE `row_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ResourceEntity entity) {
                bindColumns(statement, entity);
                statement.bindLong(11, entity.getRowId());
            }
        };
        // The DELETE is compiled once and lent out through acquire and release, so repeated
        // deleteAll calls reuse one statement.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM resources_user_image_table";
            }
        };
    }

    /**
     * Fills parameters 1 to 10 in the column order of both statements; text fields bind NULL when
     * null, while id, genre, aniType and audType are ints bound as longs.
     */
    private static void bindColumns(SupportSQLiteStatement statement, ResourceEntity entity) {
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getId());
        if (entity.getTitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getTitle());
        }
        if (entity.getUrl() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getUrl());
        }
        statement.bindLong(5, entity.getGenre());
        if (entity.getAnimation() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getAnimation());
        }
        statement.bindLong(7, entity.getAniType());
        if (entity.getAudio() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getAudio());
        }
        statement.bindLong(9, entity.getAudType());
        // The entity's downloaded flag lives in the isPrepared column as 1 or 0; readEntity reads
        // it back into setDownloaded, and queryByDownloaded selects the rows where it is 0.
        statement.bindLong(10, entity.getDownloaded() ? 1 : 0);
    }

    @Override
    public long insert(ResourceEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws on a conflict, setTransactionSuccessful is skipped and
            // endTransaction rolls the transaction back.
            long id = __insertionAdapter.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ResourceEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The changed-row count from handle is dropped, so an entity whose rowId matches no
            // row is a no-op without error.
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
        // endTransaction, so it returns to the shared slot even when the delete throws.
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The deleted-row count is unused; an empty table deletes nothing and still commits.
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public List<ResourceEntity> queryAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_user_image_table", 0);
        return read(query);
    }

    @Override
    public List<ResourceEntity> queryById(int id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_user_image_table WHERE id = ?", 1);
        // The int id is widened to long for binding.
        query.bindLong(1, id);
        return read(query);
    }

    @Override
    public List<ResourceEntity> queryByDownloaded() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_user_image_table WHERE isPrepared = 0", 0);
        return read(query);
    }

    private List<ResourceEntity> read(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // An empty table or no match yields an empty list.
            List<ResourceEntity> result = new ArrayList<>(cursor.getCount());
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
     * Finds each column by name, so the mapping holds whatever column order SELECT * returns; a
     * missing column makes getColumnIndexOrThrow throw.
     */
    private static ResourceEntity readEntity(Cursor cursor) {
        ResourceEntity entity = new ResourceEntity();
        entity.setRowId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "row_id")));
        entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
        entity.setTitle(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")));
        entity.setUrl(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "url")));
        entity.setGenre(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "genre")));
        entity.setAnimation(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "animation")));
        entity.setAniType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "aniType")));
        entity.setAudio(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "audio")));
        entity.setAudType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "audType")));
        // Any nonzero isPrepared reads as true.
        entity.setDownloaded(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isPrepared")) != 0);
        return entity;
    }

    /**
     * No type converters are needed: every field is a long, int, boolean or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
