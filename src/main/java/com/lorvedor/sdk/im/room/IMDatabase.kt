/*
 * Defines the Room database for cached chat messages, chat rooms and red envelopes, kept in one
 * file opened with the client's application context. Callers get the single instance from
 * getDatabase or getInstance and reach the tables through the DAO accessors. The database callback
 * only logs creation and opening.
 */
package com.lorvedor.sdk.im.room

import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorvedor.sdk.im.EVIMClient
import dao.ChatContentDao
import dao.ChatRoomDao
import dao.RedEnvelopeDao
import entity.ChatMessageCacheEntity
import entity.ChatRoomCacheEntity
import entity.RedEnvelopeCacheEntity

@Database(
    entities = [
        ChatMessageCacheEntity::class,
        ChatRoomCacheEntity::class,
        RedEnvelopeCacheEntity::class
    ],
    version = 3,
    exportSchema = false
)
abstract class IMDatabase : RoomDatabase() {

    // ============ DAO 抽象方法 ============

    abstract fun getMessageDao(): ChatContentDao      // 消息表

    /**
     * The repository reads and writes chat rooms through this accessor, which returns ChatRoomDao.
     */
    abstract fun getSessionDao(): ChatRoomDao

    abstract fun getChatRoomDao(): RedEnvelopeDao    // 聊天室表

    companion object {

        private val TAG = IMDatabase::class.java.simpleName
        @Volatile
        private var instance: IMDatabase? = null

        fun getInstance(): IMDatabase = getDatabase()

        /**
         * Double-checked locking: the volatile field allows a lock-free read once the database is
         * built. The second null check inside the lock stops two threads that both saw null from
         * building two databases.
         */
        fun getDatabase(): IMDatabase =
            instance ?: synchronized(IMDatabase::class.java) {
                instance ?: Room.databaseBuilder(
                    EVIMClient.applicationContext,
                    IMDatabase::class.java,
                    "furo_im.db"
                )
                    .addCallback(sRoomDatabaseCallback)
                    .build().also { instance = it }
            }

        /**
         * 数据库回调
         */
        private val sRoomDatabaseCallback = object : RoomDatabase.Callback() {

            override fun onCreate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "onCreate($db)")
                super.onCreate(db)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Log.d(TAG, "onOpen($db)")
            }
        }
    }
}
