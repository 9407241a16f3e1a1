/*
 * Defines the Room database over gift, menu, resource, UI and theme entities. It hands out one
 * shared instance, built lazily from AppHolder's context with double-checked locking. Repositories
 * get their DAOs from getDatabase(), and getInstance() is the same call. The attached callback
 * hooks both creation and each open.
 */
package com.brivatix.resources.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.brivatix.resources.AppHolder

import dao.AppThemeDao
import dao.DownloadDao
import dao.GiftDao
import dao.GiftMenuDao
import dao.ResourceDao

import entity.AppThemeItem
import entity.GiftItem
import entity.GiftMenuEntity
import entity.ResourceEntity
import entity.UiItem

/**
 * The builder registers no migrations, so raising the version requires adding a Migration or a
 * destructive fallback there.
 */
@Database(
    entities = [GiftMenuEntity::class, GiftItem::class, ResourceEntity::class, UiItem::class, AppThemeItem::class],
    version = 3,
    exportSchema = false)
abstract class ResourcesDatabase : RoomDatabase() {
    abstract fun resourceDao(): ResourceDao

    abstract fun giftDao(): GiftDao

    abstract fun giftMenuDao(): GiftMenuDao

    abstract fun downloadDao(): DownloadDao

    abstract fun appThemeDao(): AppThemeDao

    companion object {
        private val TAG = ResourcesDatabase::class.java.simpleName

        /**
         * Volatile, so a thread that skips the lock still sees a fully published instance.
         */
        @Volatile
        private var instance: ResourcesDatabase? = null

        fun getDatabase(): ResourcesDatabase {
            if (instance == null) {
                synchronized(ResourcesDatabase::class.java) {
                    // Checked again under the lock so that two threads racing past the first check
                    // build only one database.
                    if (instance == null) {
                        instance =
                            Room.databaseBuilder(AppHolder.getContext(), ResourcesDatabase::class.java, "app_resources2.db")
                                .addCallback(sRoomDatabaseCallback)
                                .build()
                    }
                }
            }
            return instance!!
        }

        fun getInstance(): ResourcesDatabase = getDatabase()

        private val sRoomDatabaseCallback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                StringBuilder().append("onCreate(").append(db).append(")")
                super.onCreate(db)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                StringBuilder().append("onOpen(").append(db).append(")")
            }
        }
    }
}
