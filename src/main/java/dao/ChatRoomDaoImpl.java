/*
 * Runs ChatRoomDao's calls against a RoomDatabase, with one row per owner and remote pair. Insert
 * and update share bindColumns for the thirteen columns. Update finds its row by the owner and
 * remote ids rather than by a row id. Each write runs in its own transaction that commits only on
 * success. The delete compiles its SQL on each call and closes it afterwards. The reads bind a
 * pooled RoomSQLiteQuery and hand it to read, which maps each row to a new entity. Every call
 * blocks its thread.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.ChatRoomCacheEntity;

/**
 * ChatRoomDao over chat_room_table, in the form Room's compiler gives it.
 */
public final class ChatRoomDaoImpl implements ChatRoomDao {

    /**
     * The database behind every statement and query, and the owner of each write's transaction.
     */
    private final RoomDatabase __db;

    /**
     * Holds the compiled INSERT OR REPLACE; bindColumns fills its thirteen placeholders on each
     * call.
     */
    private final EntityInsertionAdapter<ChatRoomCacheEntity> __insertionAdapter;

    /**
     * UPDATE that finds its row by owner_im_id and remote_im_id; its handle call reports how many
     * rows changed.
     */
    private final EntityDeletionOrUpdateAdapter<ChatRoomCacheEntity> __updateAdapter;

    public ChatRoomDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<ChatRoomCacheEntity>(__db) {
            @Override
            protected String createQuery() {
                // No row_id column and no nullif appear, so all thirteen values are stored exactly
                // as bound. With OR REPLACE, a conversation that clashes on a unique key replaces
                // the stored one wholesale, unread_count included.
                return "INSERT OR REPLACE INTO `chat_room_table` (`last_message_id`,`last_mark_read_message_id`,`from_im_user`,`last_message_type`,`last_message_content_type`,`last_message_content`,`last_message_time`,`owner_im_id`,`remote_im_id`,`remote_user_avatar`,`remote_user_nickname`,`unread_count`,`last_operation_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ChatRoomCacheEntity entity) {
                bindColumns(statement, entity);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ChatRoomCacheEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `chat_room_table` SET `last_message_id` = ?,`last_mark_read_message_id` = ?,`from_im_user` = ?,`last_message_type` = ?,`last_message_content_type` = ?,`last_message_content` = ?,`last_message_time` = ?,`owner_im_id` = ?,`remote_im_id` = ?,`remote_user_avatar` = ?,`remote_user_nickname` = ?,`unread_count` = ?,`last_operation_time` = ? WHERE `owner_im_id` = ? AND `remote_im_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ChatRoomCacheEntity entity) {
                bindColumns(statement, entity);
                // Placeholders 14 and 15 are the WHERE pair after the thirteen SET values, so the
                // row is found by its own owner and remote ids.
                statement.bindString(14, entity.getOwnerImId());
                statement.bindString(15, entity.getRemoteImId());
            }
        };
    }

    /**
     * Placeholder order matches both SQL strings. Columns 1 to 3 and 8 to 11 use bindString with
     * no bindNull branch, so those fields must be non-null. Columns 4 to 7 and 12 accept null and
     * store SQL NULL.
     */
    private static void bindColumns(SupportSQLiteStatement statement, ChatRoomCacheEntity entity) {
        statement.bindString(1, entity.getLastMessageId());
        statement.bindString(2, entity.getLastMarkReadMessageId());
        statement.bindString(3, entity.getFromImUser());
        if (entity.getLastMessageType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getLastMessageType());
        }
        if (entity.getLastMessageContentType() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getLastMessageContentType());
        }
        if (entity.getLastMessageContent() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getLastMessageContent());
        }
        if (entity.getLastMessageTime() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getLastMessageTime());
        }
        statement.bindString(8, entity.getOwnerImId());
        statement.bindString(9, entity.getRemoteImId());
        statement.bindString(10, entity.getRemoteUserAvatar());
        statement.bindString(11, entity.getRemoteUserNickname());
        if (entity.getUnreadCount() == null) {
            statement.bindNull(12);
        } else {
            // unread_count is stored as text, and read returns it as a string.
            statement.bindString(12, entity.getUnreadCount());
        }
        // getByOwnerImId sorts on this long value, highest first.
        statement.bindLong(13, entity.getLastOperationTime());
    }

    @Override
    public long insert(ChatRoomCacheEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row id SQLite assigns, or that of the row that replaced a clashing one.
            long id = __insertionAdapter.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(ChatRoomCacheEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // 0 when no row matches the owner and remote pair; the transaction still commits.
            int count = __updateAdapter.handle(entity);
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ChatRoomCacheEntity> getByOwnerImId(String ownerImId) {
        // All of the owner's conversations, the one with the highest last_operation_time first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_room_table WHERE owner_im_id = ? ORDER BY last_operation_time DESC", 1);
        query.bindString(1, ownerImId);

        return read(query);
    }

    @Override
    public List<ChatRoomCacheEntity> getByOwnerAndSession(String ownerImId, String remoteImId) {
        // Usually empty or a single row, since update treats this pair as the row's key.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_room_table WHERE owner_im_id = ? AND remote_im_id = ?", 2);
        query.bindString(1, ownerImId);
        query.bindString(2, remoteImId);

        return read(query);
    }

    @Override
    public int deleteByOwnerAndRemote(String ownerImId, String remoteImId) {
        __db.assertNotSuspendingTransaction();
        // A fresh statement is compiled on each call instead of a shared one, and it is bound
        // before the transaction starts.
        SupportSQLiteStatement statement = __db.compileStatement("DELETE FROM chat_room_table WHERE owner_im_id = ? AND remote_im_id = ?");
        statement.bindString(1, ownerImId);
        statement.bindString(2, remoteImId);
        __db.beginTransaction();
        try {
            // The number of rows removed for the pair: 0 when there were none.
            int count = statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return count;
        } finally {
            // The nested finally closes the statement even if endTransaction throws. An
            // IOException from close is ignored, so it cannot replace the return value or an
            // earlier exception.
            try {
                __db.endTransaction();
            } finally {
                try {
                    statement.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Runs each list query with no cursor copy and no cancellation signal, builds one entity per
     * row, and closes the cursor and releases the pooled query in finally, so an error while
     * reading leaks neither.
     */
    private List<ChatRoomCacheEntity> read(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            List<ChatRoomCacheEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ChatRoomCacheEntity entity = new ChatRoomCacheEntity();
                // Each column index is looked up by name for every row; a missing column throws
                // IllegalArgumentException, and an SQL NULL becomes a null field.
                int lastMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_id");
                entity.setLastMessageId(cursor.isNull(lastMessageIdIndex) ? null : cursor.getString(lastMessageIdIndex));
                int lastMarkReadMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_mark_read_message_id");
                entity.setLastMarkReadMessageId(cursor.isNull(lastMarkReadMessageIdIndex) ? null : cursor.getString(lastMarkReadMessageIdIndex));
                int fromImUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_im_user");
                entity.setFromImUser(cursor.isNull(fromImUserIndex) ? null : cursor.getString(fromImUserIndex));
                int lastMessageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_type");
                entity.setLastMessageType(cursor.isNull(lastMessageTypeIndex) ? null : cursor.getString(lastMessageTypeIndex));
                int lastMessageContentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_content_type");
                entity.setLastMessageContentType(cursor.isNull(lastMessageContentTypeIndex) ? null : cursor.getString(lastMessageContentTypeIndex));
                int lastMessageContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_content");
                entity.setLastMessageContent(cursor.isNull(lastMessageContentIndex) ? null : cursor.getString(lastMessageContentIndex));
                int lastMessageTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_time");
                entity.setLastMessageTime(cursor.isNull(lastMessageTimeIndex) ? null : cursor.getString(lastMessageTimeIndex));
                int ownerImIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "owner_im_id");
                entity.setOwnerImId(cursor.isNull(ownerImIdIndex) ? null : cursor.getString(ownerImIdIndex));
                int remoteImIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_im_id");
                entity.setRemoteImId(cursor.isNull(remoteImIdIndex) ? null : cursor.getString(remoteImIdIndex));
                int remoteUserAvatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_user_avatar");
                entity.setRemoteUserAvatar(cursor.isNull(remoteUserAvatarIndex) ? null : cursor.getString(remoteUserAvatarIndex));
                int remoteUserNicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_user_nickname");
                entity.setRemoteUserNickname(cursor.isNull(remoteUserNicknameIndex) ? null : cursor.getString(remoteUserNicknameIndex));
                int unreadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_count");
                entity.setUnreadCount(cursor.isNull(unreadCountIndex) ? null : cursor.getString(unreadCountIndex));
                // Read as a long with no null check, unlike the text columns above.
                entity.setLastOperationTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "last_operation_time")));
                result.add(entity);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Every column maps straight to a string or long, so no type converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
