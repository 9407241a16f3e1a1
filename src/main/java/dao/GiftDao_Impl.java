/*
 * Executes GiftDao against resources_gift_table on the RoomDatabase given to the constructor.
 * Insert and update both fill placeholders 1 to 21 through bindColumns, in the column order of the
 * SQL text. Update then binds row_id again as placeholder 22 for its WHERE clause. Each write runs
 * in a transaction that commits only when the statement returns normally. Each of the five queries
 * acquires a pooled query, binds the gift id where there is one, and hands it to read. read maps
 * the rows with readEntity, then closes the cursor and releases the query.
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

import entity.GiftItem;

/**
 * GiftDao over resources_gift_table, in the form Room's compiler gives it.
 */
public final class GiftDao_Impl implements GiftDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<GiftItem> __insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<GiftItem> __updateAdapter;

    /**
     * A compiled DELETE reused across deleteAll calls, so each acquire must be paired with a
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GiftDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // nullif(?, 0) lets a GiftItem with rowId 0 get its row id from SQLite, and insert returns
        // that id. Any other rowId is inserted as given, and the insert aborts if it clashes with
        // an existing row.
        this.__insertionAdapter = new EntityInsertionAdapter<GiftItem>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `resources_gift_table` (`row_id`,`id`,`tab_id`,`name`,`pic`,`type`,`aniType`,`ani`,`audio`,`costType`,`cost`,`evolveAniType`,`evolveNum`,`evolveAni`,`nobleLevel`,`guardianLevel`,`isUnion`,`isHourRank`,`isAniPrepared`,`isEvolveAniPrepared`,`isAudioPrepared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GiftItem entity) {
                bindColumns(statement, entity);
            }
        };
        // Overwrites all 21 columns of the row whose row_id equals the item's rowId. An item whose
        // rowId is not in the table changes nothing.
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<GiftItem>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `resources_gift_table` SET `row_id` = ?,`id` = ?,`tab_id` = ?,`name` = ?,`pic` = ?,`type` = ?,`aniType` = ?,`ani` = ?,`audio` = ?,`costType` = ?,`cost` = ?,`evolveAniType` = ?,`evolveNum` = ?,`evolveAni` = ?,`nobleLevel` = ?,`guardianLevel` = ?,`isUnion` = ?,`isHourRank` = ?,`isAniPrepared` = ?,`isEvolveAniPrepared` = ?,`isAudioPrepared` = ? WHERE `row_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GiftItem entity) {
                bindColumns(statement, entity);
                statement.bindLong(22, entity.getRowId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM resources_gift_table";
            }
        };
    }

    /**
     * Because index n is the n-th column in both SQL lists, adding a column means shifting every
     * later index, including the WHERE placeholder in update.
     */
    private static void bindColumns(SupportSQLiteStatement statement, GiftItem entity) {
        statement.bindLong(1, entity.getRowId());
        // giftId is stored in the id column, which queryGift and queryGiftForFile filter on.
        statement.bindLong(2, entity.getGiftId());
        // Boxed Integer and String fields bind NULL when unset. costType, cost, evolveNum and the
        // two levels are bound with no null branch.
        if (entity.getTabId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, entity.getTabId());
        }
        if (entity.getName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getName());
        }
        if (entity.getPic() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getPic());
        }
        if (entity.getType() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, entity.getType());
        }
        if (entity.getAnimationType() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, entity.getAnimationType());
        }
        if (entity.getAnimationPath() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getAnimationPath());
        }
        if (entity.getAudioPath() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getAudioPath());
        }
        statement.bindLong(10, entity.getCostType());
        statement.bindLong(11, entity.getCost());
        if (entity.getEvolveAnimationType() == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, entity.getEvolveAnimationType());
        }
        statement.bindLong(13, entity.getEvolveNum());
        if (entity.getEvolveAnimationPath() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.getEvolveAnimationPath());
        }
        statement.bindLong(15, entity.getNobleLevel());
        statement.bindLong(16, entity.getGuardianLevel());
        // Each boolean is stored as 1 or 0, which is what the isAniPrepared = 1 and = 0 filters in
        // the queries compare against.
        statement.bindLong(17, entity.isUnion() ? 1 : 0);
        statement.bindLong(18, entity.isHourRank() ? 1 : 0);
        statement.bindLong(19, entity.isAnimationPrepared() ? 1 : 0);
        statement.bindLong(20, entity.isEvolveAnimationPrepared() ? 1 : 0);
        statement.bindLong(21, entity.isAudioPrepared() ? 1 : 0);
    }

    @Override
    public long insert(GiftItem entity) {
        // Room's guard that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertionAdapter.insertAndReturnId(entity);
            // Skipped when the insert throws, so endTransaction then rolls back.
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(GiftItem entity) {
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
        // The statement is released in finally after endTransaction, so a failed delete still
        // hands it back for reuse.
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
    public List<GiftItem> queryGift(int id) {
        // The second argument is the number of placeholders the pooled query must hold; here it is
        // one, for the gift id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_gift_table WHERE id = ?", 1);
        query.bindLong(1, id);
        return read(query);
    }

    @Override
    public List<GiftItem> queryGiftForFile(int id) {
        // Only rows whose animation flag was stored as true match. A gift with this id but a flag
        // of 0 gives an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_gift_table WHERE id = ? AND isAniPrepared = 1", 1);
        query.bindLong(1, id);
        return read(query);
    }

    @Override
    public List<GiftItem> queryAnimationGifts() {
        // Lists the gifts still stored with isAniPrepared 0, such as any gift inserted with
        // animationPrepared false. Setting the flag and calling update drops the gift from this
        // list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_gift_table WHERE isAniPrepared = 0", 0);
        return read(query);
    }

    @Override
    public List<GiftItem> queryEvolveAnimationGifts() {
        // Same pattern for the evolve animation flag. A gift can appear here while being absent
        // from queryAnimationGifts.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_gift_table WHERE isEvolveAniPrepared = 0", 0);
        return read(query);
    }

    @Override
    public List<GiftItem> queryAudioGifts() {
        // Same pattern for the audio flag.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources_gift_table WHERE isAudioPrepared = 0", 0);
        return read(query);
    }

    /**
     * Closes the cursor, then releases the query back to the pool, on every path including a
     * failed read. The query must not be used after this returns.
     */
    private List<GiftItem> read(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Presized to the row count; no rows gives an empty list.
            List<GiftItem> result = new ArrayList<>(cursor.getCount());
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
     * column throws.
     */
    private static GiftItem readEntity(Cursor cursor) {
        GiftItem entity = new GiftItem();
        entity.setRowId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "row_id")));
        entity.setGiftId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
        // Nullable integer columns are checked with isNull first, so a NULL tab_id becomes a null
        // field instead of a number.
        entity.setTabId(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "tab_id")) ? null : cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "tab_id")));
        entity.setName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")));
        entity.setPic(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "pic")));
        entity.setType(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "type")) ? null : cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type")));
        entity.setAnimationType(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "aniType")) ? null : cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "aniType")));
        entity.setAnimationPath(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "ani")));
        entity.setAudioPath(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "audio")));
        entity.setCostType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "costType")));
        entity.setCost(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "cost")));
        entity.setEvolveAnimationType(cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "evolveAniType")) ? null : cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "evolveAniType")));
        entity.setEvolveNum(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "evolveNum")));
        entity.setEvolveAnimationPath(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "evolveAni")));
        entity.setNobleLevel(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "nobleLevel")));
        entity.setGuardianLevel(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "guardianLevel")));
        // Any nonzero stored value reads back as true.
        entity.setUnion(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isUnion")) != 0);
        entity.setHourRank(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isHourRank")) != 0);
        entity.setAnimationPrepared(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isAniPrepared")) != 0);
        entity.setEvolveAnimationPrepared(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isEvolveAniPrepared")) != 0);
        entity.setAudioPrepared(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isAudioPrepared")) != 0);
        return entity;
    }

    /**
     * Empty because no column needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
