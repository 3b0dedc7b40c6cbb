package databinding

typealias ActivityScanHistoryBinding = app.ui.binding.ScanHistoryBinding
