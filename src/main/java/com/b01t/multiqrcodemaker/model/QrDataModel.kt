/*
 * Pairs an integer icon value with a title string.
 */
package com.b01t.multiqrcodemaker.model

data class QrDataModel(
    val iconName: Int,
    val title: String
)
