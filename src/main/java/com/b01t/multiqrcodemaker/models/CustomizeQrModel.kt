/*
 * Pairs an index and drawable option with a mutable selection flag.
 */
package com.b01t.multiqrcodemaker.models

import android.graphics.drawable.Drawable

data class CustomizeQrModel(
    val index : Int,
    val qrOption : Drawable,
    var isSelected : Boolean
)
