/*
 * Defines the Room database that holds ScanHistoryModel rows and hands out one shared instance
 * through getInstance. The registered converter lets the list-of-ScannedData column be stored as
 * text.
 */
package com.b01t.multiqrcodemaker.datalayers.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.b01t.multiqrcodemaker.datalayers.database.dao.ScanDao
import com.b01t.multiqrcodemaker.model.LocationModelTypeConverter
import com.b01t.multiqrcodemaker.model.ScanHistoryModel

@Database(
    entities = [ScanHistoryModel::class],
    version = 1
)


@TypeConverters(
    LocationModelTypeConverter::class
)
abstract class ScanHistoryDatabase : RoomDatabase() {

    abstract fun scanDao(): ScanDao

    companion object {

        private var instance: ScanHistoryDatabase? = null
        private const val DB_NAME = "ScanHistoryDatabase"

        /**
         * Synchronized so two threads calling at once cannot each build a database. The
         * application context keeps the singleton from holding an activity, and main-thread
         * queries are allowed.
         */
        @Synchronized
        fun getInstance(context: Context): ScanHistoryDatabase {
            if (instance == null)
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    ScanHistoryDatabase::class.java,
                    DB_NAME
                )
                    .allowMainThreadQueries()
                    .build()

            return instance!!
        }

    }
}
