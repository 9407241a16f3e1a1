/*
 * Keeps one process-wide Room database over a single user table, built on first request with the
 * context from EVBaseNetworkClient.getInstanceLazy(). The companion uses double-checked locking on
 * a volatile field, so concurrent first callers build one instance and later calls return it
 * without taking the lock.
 */
package com.renrovia.network.room

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorvedor.sdk.network.EVBaseNetworkClient
import dao.UserInfoDao
import entity.DBUserEntity

@StabilityInferred(parameters = 0)
@Database(
    entities = [DBUserEntity::class],
    version = 1,
    exportSchema = false
)
abstract class NetworkDatabase : RoomDatabase() {

    abstract fun userInfoDao(): UserInfoDao

    companion object {

        @Volatile
        private var instance: NetworkDatabase? = null
        fun getDatabase(): NetworkDatabase {
            if (instance == null) {
                synchronized(NetworkDatabase::class.java) {
                    // The second null check inside the lock stops a thread that waited on the lock
                    // from building a second database.
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            EVBaseNetworkClient.getInstanceLazy(),
                            NetworkDatabase::class.java,
                            "network_v2.db"
                        ).addCallback(roomCallback).build()
                    }
                }
            }
            // The assertion holds because the branch above assigns instance whenever it was null.
            return instance!!
        }

        /**
         * Both hooks only call the base implementation, so creating or opening the file adds no
         * work of its own.
         */
        private val roomCallback = object : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
            }
        }

    }


}
