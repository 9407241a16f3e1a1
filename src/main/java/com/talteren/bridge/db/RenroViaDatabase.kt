/*
 * Declares the Room database holding StudioWatchHistory rows at schema version 2 and hands out one
 * shared instance. getDatabase builds it lazily under double-checked locking on the class object,
 * using EVBaseNetworkClient.instance as the context. It also registers the 1-to-2 migration and a
 * lifecycle callback before building.
 */
package com.talteren.bridge.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorvedor.sdk.network.EVBaseNetworkClient
import dao.StudioWatchHistoryDao
import entity.StudioWatchHistory

@Database(
    entities = [StudioWatchHistory::class],
    version = 2,
    exportSchema = false
)
abstract class RenroViaDatabase : RoomDatabase() {

    abstract fun getStudioWatchHistoryDao(): StudioWatchHistoryDao

    companion object {
        /**
         * Volatile makes sure a thread that reads a non-null instance also sees the fully built
         * object written by another thread.
         */
        @Volatile
        private var instance: RenroViaDatabase? = null

        /**
         * Runs only when an existing file is at version 1. No destructive fallback is configured,
         * so without this migration Room would refuse to open such a file.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE 'user_blacklist_table' ('id' INTEGER NOT NULL, 'owner_name' TEXT, 'blacklist_user_name' TEXT, 'time' INTEGER NOT NULL, PRIMARY KEY('id'))"
                )
            }
        }

        private val ROOM_DATABASE_CALLBACK = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
            }
        }

        fun getDatabase(): RenroViaDatabase {
            // The outer check skips the lock once the instance exists; the inner check stops two
            // threads that both passed the outer one from building two databases.
            if (instance == null) {
                synchronized(RenroViaDatabase::class.java) {
                    if (instance == null) {
                        instance =
                            Room.databaseBuilder(
                                EVBaseNetworkClient.instance,
                                RenroViaDatabase::class.java,
                                "furonglive.db"
                            )
                                .addMigrations(MIGRATION_1_2) // 添加迁移策略
                                .addCallback(ROOM_DATABASE_CALLBACK)
                                .build()
                    }
                }
            }
            // Cannot be null here, because the locked block assigns the field whenever it is still
            // null.
            return instance!!
        }
    }
}
