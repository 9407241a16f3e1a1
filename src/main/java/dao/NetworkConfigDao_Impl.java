/*
 * Executes NetworkConfigDao on network_config_table through the RoomDatabase given to the
 * constructor. Insert and update each bind row_id at placeholder 1 themselves and share
 * bindColumns for placeholders 2 to 10; update adds the row_id match as placeholder 11. Writes and
 * the delete commit only when their statement returns normally. Both finders bind their strings
 * into a pooled query and hand it to read. read builds one entity per row, then closes the cursor
 * and releases the query.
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

import entity.DbNetworkConfigEntity;

/**
 * NetworkConfigDao over network_config_table, in the form Room's compiler gives it.
 */
public final class NetworkConfigDao_Impl implements NetworkConfigDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DbNetworkConfigEntity> __insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<DbNetworkConfigEntity> __updateAdapter;

    public NetworkConfigDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // nullif(?, 0) makes a rowId of 0 get a new row id from SQLite, which insert returns. A
        // nonzero rowId that already exists aborts the insert.
        this.__insertionAdapter = new EntityInsertionAdapter<DbNetworkConfigEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `network_config_table` (`row_id`,`virtual_host`,`priority`,`protocol`,`domain`,`port`,`point`,`isPass`,`last_check_time`,`version_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DbNetworkConfigEntity entity) {
                statement.bindLong(1, entity.getRowId());
                bindColumns(statement, entity);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<DbNetworkConfigEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `network_config_table` SET `row_id` = ?,`virtual_host` = ?,`priority` = ?,`protocol` = ?,`domain` = ?,`port` = ?,`point` = ?,`isPass` = ?,`last_check_time` = ?,`version_code` = ? WHERE `row_id` = ?";
            }

            // A rowId of 9 rewrites all ten columns WHERE row_id = 9; if there is no row 9,
            // nothing changes.
            @Override
            protected void bind(SupportSQLiteStatement statement, DbNetworkConfigEntity entity) {
                statement.bindLong(1, entity.getRowId());
                bindColumns(statement, entity);
                statement.bindLong(11, entity.getRowId());
            }
        };
    }

    /**
     * Fields map to columns as follows: name to virtual_host, position to priority, host to
     * domain, enabled to isPass, lastTime to last_check_time and environment to version_code. name
     * and host get no null branch, unlike protocol, port and point.
     */
    private static void bindColumns(SupportSQLiteStatement statement, DbNetworkConfigEntity entity) {
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getPosition());
        bindNullable(statement, 4, entity.getProtocol());
        statement.bindString(5, entity.getHost());
        if (entity.getPort() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, entity.getPort());
        }
        bindNullable(statement, 7, entity.getPoint());
        statement.bindLong(8, entity.getEnabled() ? 1 : 0);
        statement.bindLong(9, entity.getLastTime());
        statement.bindLong(10, entity.getEnvironment());
    }

    /**
     * Binds NULL for a null value, so the column stays NULL instead of holding text.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public long insert(DbNetworkConfigEntity entity) {
        // Room's guard against calling this blocking method inside a suspending transaction.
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
    public void update(DbNetworkConfigEntity entity) {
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
    public int deleteByEnvironment(int environment) {
        __db.assertNotSuspendingTransaction();
        // Compiled fresh on each call rather than shared, so it is closed in finally instead of
        // released. The argument is bound before the transaction begins.
        SupportSQLiteStatement statement = __db.compileStatement("DELETE FROM network_config_table WHERE version_code = ?");
        statement.bindLong(1, environment);
        __db.beginTransaction();
        try {
            // The number of deleted rows. For example, it is 4 when environment is 2 and four rows
            // carry version_code 2, and 0 when none match.
            int count = statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
            // A failure while closing is swallowed, so it cannot replace the returned count or an
            // exception already on its way out.
            try {
                statement.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public List<DbNetworkConfigEntity> findByName(String name) {
        // Rows come back in ascending priority, so stored priorities 3, 1, 2 are returned as 1, 2,
        // 3; equal priorities have no set order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM network_config_table WHERE virtual_host = ? ORDER BY priority", 1);
        query.bindString(1, name);
        return read(query);
    }

    @Override
    public List<DbNetworkConfigEntity> findByNameAndHost(String name, String host) {
        // Both strings must match exactly, and the two placeholders are bound in the order they
        // appear in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM network_config_table WHERE virtual_host = ? AND domain = ?", 2);
        query.bindString(1, name);
        query.bindString(2, host);
        return read(query);
    }

    /**
     * Cursor close and query release run on every path, in that order; no matching rows gives an
     * empty list.
     */
    private List<DbNetworkConfigEntity> read(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            List<DbNetworkConfigEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DbNetworkConfigEntity entity = new DbNetworkConfigEntity();
                entity.setRowId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "row_id")));
                entity.setName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "virtual_host")));
                entity.setPosition(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "priority")));
                // protocol, port and point are checked with isNull, so a NULL column becomes a
                // null field.
                int protocol = CursorUtil.getColumnIndexOrThrow(cursor, "protocol");
                entity.setProtocol(cursor.isNull(protocol) ? null : cursor.getString(protocol));
                entity.setHost(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "domain")));
                int port = CursorUtil.getColumnIndexOrThrow(cursor, "port");
                entity.setPort(cursor.isNull(port) ? null : cursor.getInt(port));
                int point = CursorUtil.getColumnIndexOrThrow(cursor, "point");
                entity.setPoint(cursor.isNull(point) ? null : cursor.getString(point));
                // Any nonzero isPass reads back as true.
                entity.setEnabled(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isPass")) != 0);
                entity.setLastTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "last_check_time")));
                entity.setEnvironment(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "version_code")));
                result.add(entity);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Empty because no column needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
