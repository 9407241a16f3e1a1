/*
 * Runs ChatContentDao's calls against a RoomDatabase. The constructor compiles the insert, update
 * and delete SQL once. Insert and update fill their placeholders from a message through the shared
 * bindColumns, so both follow one column order. Each write runs in its own transaction that
 * commits only on success and returns a row id or a count of rows changed. The list reads each
 * bind a pooled RoomSQLiteQuery and pass it to read, which maps rows to new entities and frees the
 * cursor and query. countMessages reads its single number directly. Every call blocks its thread.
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

import entity.ChatMessageCacheEntity;

/**
 * ChatContentDao over user_chat_content_table, in the form Room's compiler gives it.
 */
public final class ChatContentDaoImpl implements ChatContentDao {

    /**
     * The database behind every statement and query, and the owner of each write's transaction.
     */
    private final RoomDatabase __db;

    /**
     * Holds the compiled INSERT OR REPLACE and binds its ten placeholders from a message on each
     * call.
     */
    private final EntityInsertionAdapter<ChatMessageCacheEntity> __insertionAdapter;

    /**
     * UPDATE that finds its row by row_id; its handle call reports how many rows changed.
     */
    private final EntityDeletionOrUpdateAdapter<ChatMessageCacheEntity> __updateAdapter;

    /**
     * Reused DELETE for one message; each acquire is paired with a release in deleteChatMessage.
     */
    private final SharedSQLiteStatement __deleteChatMessageStatement;

    public ChatContentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<ChatMessageCacheEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores a rowId of 0 as NULL, so SQLite picks the key. With OR
                // REPLACE, a row that clashes on a unique key, such as an existing row_id, is
                // deleted and the new one written in its place. The id returned is that of the new
                // row.
                return "INSERT OR REPLACE INTO `user_chat_content_table` (`row_id`,`message_id`,`from_im_user`,`message_type`,`message_content_type`,`message_content`,`message_time`,`owner_im_id`,`remote_im_id`,`check_sensitive_words`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ChatMessageCacheEntity entity) {
                bindColumns(statement, entity);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ChatMessageCacheEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `user_chat_content_table` SET `row_id` = ?,`message_id` = ?,`from_im_user` = ?,`message_type` = ?,`message_content_type` = ?,`message_content` = ?,`message_time` = ?,`owner_im_id` = ?,`remote_im_id` = ?,`check_sensitive_words` = ? WHERE `row_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ChatMessageCacheEntity entity) {
                bindColumns(statement, entity);
                // The eleventh placeholder is the WHERE row_id, after the ten SET values that
                // bindColumns fills.
                statement.bindLong(11, entity.getRowId());
            }
        };
        this.__deleteChatMessageStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ? AND row_id = ?";
            }
        };
    }

    /**
     * Placeholder order matches both SQL strings. message_id, from_im_user, owner_im_id and
     * remote_im_id use bindString with no bindNull branch, so they must be non-null. The four
     * other text columns accept null and store SQL NULL.
     */
    private static void bindColumns(SupportSQLiteStatement statement, ChatMessageCacheEntity entity) {
        statement.bindLong(1, entity.getRowId());
        statement.bindString(2, entity.getMessageId());
        statement.bindString(3, entity.getFromImUser());
        if (entity.getMessageType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getMessageType());
        }
        if (entity.getMessageContentType() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getMessageContentType());
        }
        if (entity.getMessageContent() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getMessageContent());
        }
        if (entity.getMessageTime() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getMessageTime());
        }
        statement.bindString(8, entity.getOwnerImId());
        statement.bindString(9, entity.getRemoteImId());
        // The flag is stored as 1 or 0, and read treats any nonzero value as true.
        statement.bindLong(10, entity.isCheckSensitiveWords() ? 1 : 0);
    }

    @Override
    public long insert(ChatMessageCacheEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row id of the inserted row, or of the row that replaced a clashing one.
            long id = __insertionAdapter.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(ChatMessageCacheEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // 0 when no row has the entity's row_id, in which case the transaction still commits
            // with nothing changed.
            int count = __updateAdapter.handle(entity);
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteChatMessage(String ownerImId, String remoteImId, long rowId) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement goes back even when the delete throws.
        SupportSQLiteStatement statement = __deleteChatMessageStatement.acquire();
        __db.beginTransaction();
        try {
            // All three placeholders are bound again on each call, replacing whatever values the
            // reused statement still held.
            statement.bindString(1, ownerImId);
            statement.bindString(2, remoteImId);
            statement.bindLong(3, rowId);
            // 1 when the row exists under this owner and remote; 0 when the row_id is gone or
            // belongs to another conversation.
            int count = statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
            __deleteChatMessageStatement.release(statement);
        }
    }

    @Override
    public List<ChatMessageCacheEntity> getMessages(String ownerImId, String remoteImId) {
        // Oldest first; when two messages share a message_time, the one with the lower row_id
        // comes first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ? ORDER BY message_time, row_id", 2);
        query.bindString(1, ownerImId);
        query.bindString(2, remoteImId);

        return read(query);
    }

    @Override
    public List<ChatMessageCacheEntity> getHistoryMessages(String ownerImId, String remoteImId, String lastMessageId, String lastMessageTime, int limit) {
        // message_time and message_id are bound as text, so these comparisons order them as
        // strings; times compare by value only when written with the same width. With
        // lastMessageTime "1700000000500" and lastMessageId "m5", the query takes rows older than
        // that time, plus rows at that exact time whose id sorts below "m5", newest first, and at
        // most limit of them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ? AND (message_time < ? OR (message_time = ? AND message_id < ?)) ORDER BY message_time DESC, message_id DESC LIMIT ?", 6);
        query.bindString(1, ownerImId);
        query.bindString(2, remoteImId);
        // The last time is bound twice, once for each comparison in the WHERE, which is why five
        // inputs fill six placeholders.
        query.bindString(3, lastMessageTime);
        query.bindString(4, lastMessageTime);
        query.bindString(5, lastMessageId);
        // The page size: a limit of 20 returns at most 20 older messages, and fewer once the
        // history runs out.
        query.bindLong(6, limit);

        return read(query);
    }

    @Override
    public List<ChatMessageCacheEntity> findByOwnerAndRemote(String ownerImId, String remoteImId) {
        // The whole conversation, newest first; row_id orders messages that share a time, highest
        // first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ? ORDER BY message_time DESC, row_id DESC", 2);
        query.bindString(1, ownerImId);
        query.bindString(2, remoteImId);

        return read(query);
    }

    @Override
    public List<ChatMessageCacheEntity> findLatestMessage(String ownerImId, String remoteImId) {
        // LIMIT 1 yields a list of zero or one message: the one with the greatest time, and the
        // highest row_id among equal times.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ? ORDER BY message_time DESC, row_id DESC LIMIT 1", 2);
        query.bindString(1, ownerImId);
        query.bindString(2, remoteImId);

        return read(query);
    }

    @Override
    public List<ChatMessageCacheEntity> findMessageById(String ownerImId, String remoteImId, String messageId) {
        // All three values must match, and several rows come back if a message_id repeats within
        // the conversation.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ? AND message_id = ?", 3);
        query.bindString(1, ownerImId);
        query.bindString(2, remoteImId);
        query.bindString(3, messageId);

        return read(query);
    }

    @Override
    public List<ChatMessageCacheEntity> findMessage(String ownerImId, String messageId) {
        // Matches by owner and message_id only, so a hit may come from any remote.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_chat_content_table WHERE owner_im_id = ? AND message_id = ?", 2);
        query.bindString(1, ownerImId);
        query.bindString(2, messageId);

        return read(query);
    }

    @Override
    public int countMessages(String ownerImId, String remoteImId) {
        // Reads one number directly instead of going through read, since no entity is built.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ?", 2);
        query.bindString(1, ownerImId);
        query.bindString(2, remoteImId);

        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // COUNT(*) always yields exactly one row, so the 0 fallback applies only if the cursor
            // has none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Runs each list query with no cursor copy and no cancellation signal, builds one entity per
     * row, then closes the cursor and releases the pooled query in finally, so an error while
     * reading leaks neither.
     */
    private List<ChatMessageCacheEntity> read(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            List<ChatMessageCacheEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ChatMessageCacheEntity entity = new ChatMessageCacheEntity();
                entity.setRowId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "row_id")));
                // Each column index is looked up by name for every row; a missing column throws
                // IllegalArgumentException, and an SQL NULL becomes a null field.
                int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
                entity.setMessageId(cursor.isNull(messageIdIndex) ? null : cursor.getString(messageIdIndex));
                int fromImUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_im_user");
                entity.setFromImUser(cursor.isNull(fromImUserIndex) ? null : cursor.getString(fromImUserIndex));
                int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
                entity.setMessageType(cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex));
                int messageContentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_content_type");
                entity.setMessageContentType(cursor.isNull(messageContentTypeIndex) ? null : cursor.getString(messageContentTypeIndex));
                int messageContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_content");
                entity.setMessageContent(cursor.isNull(messageContentIndex) ? null : cursor.getString(messageContentIndex));
                int messageTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_time");
                entity.setMessageTime(cursor.isNull(messageTimeIndex) ? null : cursor.getString(messageTimeIndex));
                int ownerImIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "owner_im_id");
                entity.setOwnerImId(cursor.isNull(ownerImIdIndex) ? null : cursor.getString(ownerImIdIndex));
                int remoteImIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_im_id");
                entity.setRemoteImId(cursor.isNull(remoteImIdIndex) ? null : cursor.getString(remoteImIdIndex));
                // true for any nonzero stored value, so 1 reads back as true and 0 as false.
                entity.setCheckSensitiveWords(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "check_sensitive_words")) != 0);
                result.add(entity);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Every column maps straight to a string, long or boolean, so no type converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
