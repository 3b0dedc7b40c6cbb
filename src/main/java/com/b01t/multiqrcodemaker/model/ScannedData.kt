/*
 * One title-and-value pair from a scan, kept inside ScanHistoryModel.scanTitle as JSON.
 */
package com.b01t.multiqrcodemaker.model

data class ScannedData(
    val title: String,
    val data: String
)
