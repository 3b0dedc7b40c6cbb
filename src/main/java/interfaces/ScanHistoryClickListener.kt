package interfaces

import com.b01t.multiqrcodemaker.model.ScanHistoryModel

/**
 * Told about taps on a history row. ScanHistoryAdapter reports the row's delete area through
 * onViewClick and selection taps through onItemLongClick; they run the screen's onItemDelete and
 * onItemSelectChanged.
 */
interface ScanHistoryClickListener {
    fun onItemDelete(scanHistoryModel: ScanHistoryModel, position: Int)

    fun onItemClick(scanHistoryModel: ScanHistoryModel)

    fun onItemSelectChanged(scanHistoryModel: ScanHistoryModel, position: Int)

    fun onViewClick(scanHistoryModel: ScanHistoryModel, position: Int) =
        onItemDelete(scanHistoryModel, position)

    fun onItemLongClick(scanHistoryModel: ScanHistoryModel, position: Int) =
        onItemSelectChanged(scanHistoryModel, position)
}
