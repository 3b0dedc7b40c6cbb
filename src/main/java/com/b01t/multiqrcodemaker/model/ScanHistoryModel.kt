/*
 * Defines one scan history row. isSelected is not stored as a column, and scanTitle is saved
 * through the database's JSON converter.
 */
package com.b01t.multiqrcodemaker.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(
    tableName = "ScanHistoryTable"
)
data class ScanHistoryModel(
    @PrimaryKey(autoGenerate = true)
    var scanId: Int? = null,
    var qrDataType: Int? = null,
    var scanTime: String = "",
    var scanTitle: List<ScannedData> = emptyList(),
    @Ignore
    var isSelected: Boolean = false
)
