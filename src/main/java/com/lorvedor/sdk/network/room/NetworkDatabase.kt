/*
 * Provides one process-wide Room database, stored in EVNetworkConfig.db, that holds
 * DbNetworkConfigEntity rows and exposes them through networkConfigDao. getDatabase builds it on
 * first call with double-checked locking on the class, and the attached callback only calls the
 * base onCreate and onOpen.
 */
package com.lorvedor.sdk.network.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.lorvedor.sdk.network.EVBaseNetworkClient

import dao.NetworkConfigDao

import entity.DbNetworkConfigEntity

@Database(entities = [DbNetworkConfigEntity::class], version = 1, exportSchema = false)
abstract class NetworkDatabase : RoomDatabase() {
    abstract val networkConfigDao: NetworkConfigDao

    companion object {
        private val tag = NetworkDatabase::class.java.simpleName

        @Volatile
        private var instance: NetworkDatabase? = null

        fun getDatabase(): NetworkDatabase {
            // The volatile read skips locking once the database is built; the second check inside
            // the lock stops two threads that both saw null from building two databases.
            if (instance == null) {
                synchronized(NetworkDatabase::class.java) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            EVBaseNetworkClient.instanceLazy,
                            NetworkDatabase::class.java,
                            "EVNetworkConfig.db"
                        )
                            .addCallback(sRoomDatabaseCallback)
                            .build()
                    }
                }
            }
            return instance!!
        }

        private val sRoomDatabaseCallback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
            }
        }
    }
}
