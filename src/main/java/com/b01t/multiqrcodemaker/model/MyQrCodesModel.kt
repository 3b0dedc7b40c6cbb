/*
 * Holds one saved QR code image's location, title, selection flag and timestamp.
 */
package com.b01t.multiqrcodemaker.model

import android.net.Uri

data class MyQrCodesModel(
    val qrUri: Uri,
    val qrTitle: String,
    var isSelected: Boolean,
    var date: Long
)
