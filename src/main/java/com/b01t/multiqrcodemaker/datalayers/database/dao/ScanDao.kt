package com.b01t.multiqrcodemaker.datalayers.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.b01t.multiqrcodemaker.model.ScanHistoryModel

/**
 * Reads and writes the scan history rows. Calls run on the caller's thread (the database allows
 * main-thread queries).
 */
@Dao
interface ScanDao {
    @Insert
    fun insertHistory(scanHistoryModel: ScanHistoryModel)

    /**
     * Returns null when no row has that scanId.
     */
    @Query("SELECT * FROM ScanHistoryTable WHERE scanId = :scanId")
    fun getScannedItem(scanId: Int): ScanHistoryModel?

    /** Newest scan first. */
    @Query("SELECT * FROM ScanHistoryTable ORDER BY scanId DESC")
    fun getScanHistory(): List<ScanHistoryModel>

    /**
     * Room matches the row to delete by its primary key; with no match nothing is removed.
     */
    @Delete
    fun deleteHistory(scanHistoryModel: ScanHistoryModel)
}
