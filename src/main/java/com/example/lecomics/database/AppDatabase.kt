/*
 * Declares the Room database "lecomics" with three entity tables and their DAOs, and hands out one
 * shared instance per process. Callers use the companion's getInstance, which forwards to
 * InstanceProvider. That method does a double-checked build: an unlocked null check first, then a
 * second check under the lock so threads racing past the first check build the database only once.
 * The database is built from the application context, so it holds no reference to an Activity.
 */
package com.example.lecomics.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.BookShelfDao
import app.dao.ReadHistoryDao
import app.dao.SearchHistoryDao
import com.example.lecomics.model.BookShelfData
import com.example.lecomics.model.ReadHistoryData
import com.example.lecomics.model.SearchHistoryData

/**
 * 功能描述：操作数据库
 */
@Database(entities = [(SearchHistoryData::class), (BookShelfData::class),
    (ReadHistoryData::class)], version = 1, exportSchema = false )
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates these implementations; with version 1 and no exported schema, changing any
     * entity needs a version bump and migration.
     */
    abstract fun searchHistoryDao(): SearchHistoryDao?
    abstract fun bookShelfDao(): BookShelfDao?
    abstract fun readHistoryDao(): ReadHistoryDao?

    object InstanceProvider {
        /**
         * 获取AppDatabase实例
         */
        fun getInstance(context: Context): AppDatabase? {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            AppDatabase::class.java,
                            "lecomics"
                        ).build()
                    }
                }
            }
            return instance
        }

    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): AppDatabase? = InstanceProvider.getInstance(context)

        // Volatile, so the unlocked check sees only a fully built database.
        @Volatile
        private var instance: AppDatabase? = null
        private val lock = Any()
    }
}
