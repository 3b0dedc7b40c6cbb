/*
 * Holds one vCard template's layout: its size, the QR code's position, size, angle and color, plus
 * x/y coordinates for the title, job, company and each contact icon and text.
 */
package com.b01t.multiqrcodemaker.models

/**
 * Every property is a required var with no default, so each must be supplied.
 */
data class VcardJsonModel(
     var templateName: String,
     var tempH: Float,
     var tempW: Float,
     var startX: Float,
     var startY: Float,
     var qrH: Float,
     var qrW: Float,
     var angle: Int,
     var qrColor: String,
    //extra fields
     var xTitle: Float,
     var yTitle: Float,
     var xJob: Float,
     var yJob: Float,
     var xCompany: Float,
     var yCompany: Float,
     var xIcPhone: Float,
     var yIcPhone: Float,
     var xPhone: Float,
     var yPhone: Float,
     var xIcEmail: Float,
     var yIcEmail: Float,
     var xEmail: Float,
     var yEmail: Float,
     var xIcWeb: Float,
     var yIcWeb: Float,
     var xWeb: Float,
     var yWeb: Float,
     var xIcAddress: Float,
     var yIcAddress: Float,
     var xAddress: Float,
     var yAddress: Float,

     //for all
     var textColor: String,
     var iconColor: String,

     )
