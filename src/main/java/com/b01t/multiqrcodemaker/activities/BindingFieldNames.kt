package com.b01t.multiqrcodemaker.activities

import app.ui.binding.ActivityScanResultBinding
import app.ui.binding.ScanHistoryBinding

/*
 * The names ScanResultActivity and ResultDisplayer use for the views of activity_scan_result,
 * each the binding's field for the same view. The panels are the cl* views, their rows the ll*
 * views; llText is the text row, llTextData / llTextContent its panel.
 */
internal val ActivityScanResultBinding.toolbar get() = tbMain
internal val ActivityScanResultBinding.rvOptions get() = rvSelectedData
internal val ActivityScanResultBinding.ivResultType get() = icLogo
internal val ActivityScanResultBinding.ivQrType get() = icLogo
internal val ActivityScanResultBinding.tvResultType get() = tvDataType
internal val ActivityScanResultBinding.tvQrType get() = tvDataType
internal val ActivityScanResultBinding.llContact get() = clContact
internal val ActivityScanResultBinding.llName get() = llContactName
internal val ActivityScanResultBinding.tvName get() = tvContactName
internal val ActivityScanResultBinding.llAddress get() = llContactAddress
internal val ActivityScanResultBinding.tvAddress get() = tvContactAddress
internal val ActivityScanResultBinding.llTitle get() = llContactTitle
internal val ActivityScanResultBinding.tvTitle get() = tvContactTitle
internal val ActivityScanResultBinding.llContactEmail get() = llContattEmail
internal val ActivityScanResultBinding.tvContactEmail get() = tvContactMail
internal val ActivityScanResultBinding.llPhone get() = llContactPhone
internal val ActivityScanResultBinding.tvPhone get() = tvContactPhone
internal val ActivityScanResultBinding.llCompany get() = llContactCompany
internal val ActivityScanResultBinding.tvCompany get() = tvContactCompany
internal val ActivityScanResultBinding.llEmail get() = clMail
internal val ActivityScanResultBinding.llEmailContent get() = llContent
internal val ActivityScanResultBinding.tvEmailContent get() = tvContent
internal val ActivityScanResultBinding.llSms get() = clSms
internal val ActivityScanResultBinding.llSmsNumber get() = llSMSTo
internal val ActivityScanResultBinding.tvSmsNumber get() = tvSmsTo
internal val ActivityScanResultBinding.llSmsContent get() = llSMSContent
internal val ActivityScanResultBinding.tvSmsContent get() = tvSMSContent
internal val ActivityScanResultBinding.llWifi get() = clWifi
internal val ActivityScanResultBinding.llSsid get() = llWifiTo
internal val ActivityScanResultBinding.tvSsid get() = tvWifiSSID
internal val ActivityScanResultBinding.llSecurity get() = llWifiSecurity
internal val ActivityScanResultBinding.tvSecurity get() = tvWifiSecuriy
internal val ActivityScanResultBinding.llPassword get() = llWifiPass
internal val ActivityScanResultBinding.tvPassword get() = tvWifiPass
internal val ActivityScanResultBinding.llLocation get() = clGeo
internal val ActivityScanResultBinding.llLatitude get() = llGeoLat
internal val ActivityScanResultBinding.tvLatitude get() = tvGeoLatitude
internal val ActivityScanResultBinding.llLongitude get() = llGeoLong
internal val ActivityScanResultBinding.llCalendar get() = clCal
internal val ActivityScanResultBinding.llEvent get() = llCalEvent
internal val ActivityScanResultBinding.tvEvent get() = tvCalEvent
internal val ActivityScanResultBinding.llStart get() = llCalStart
internal val ActivityScanResultBinding.llEnd get() = llCalEnd
internal val ActivityScanResultBinding.llDescription get() = llCalDes
internal val ActivityScanResultBinding.tvDescription get() = tvCalDes
internal val ActivityScanResultBinding.llTextData get() = clText
internal val ActivityScanResultBinding.llTextContent get() = clText

/* ScanHistoryActivity's name for the screen's toolbar include. */
internal val ScanHistoryBinding.tbMain get() = toolbar
