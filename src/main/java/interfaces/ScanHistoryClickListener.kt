package interfaces

import com.b01t.multiqrcodemaker.model.ScanHistoryModel

/**
 * Told by ScanHistoryAdapter about taps on a history row: its delete area, the row itself, and
 * selection taps.
 */
interface ScanHistoryClickListener {
    /**
     * position is the row's place in the adapter when tapped, which may differ from its place in
     * the stored history.
     */
    fun onItemDelete(scanHistoryModel: ScanHistoryModel, position: Int)

    fun onItemClick(scanHistoryModel: ScanHistoryModel)

    fun onItemSelectChanged(scanHistoryModel: ScanHistoryModel, position: Int)
}
