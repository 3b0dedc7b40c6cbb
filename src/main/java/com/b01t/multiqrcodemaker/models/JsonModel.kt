/*
 * Holds a template name, integer height and width, x/y pairs for Name through Qr, and QR height
 * and width, all mutable.
 */
package com.b01t.multiqrcodemaker.models

data class JsonModel(
    var templateName : String,
    var tempH : Int,
    var tempW : Int,
    var xName : Int,
    var yName : Int,
    var xTitle : Int,
    var yTitle : Int,
    var xCompany: Int,
    var yCompany: Int,
    var xNum: Int,
    var yNum: Int,
    var xMail: Int,
    var yMail: Int,
    var xWeb: Int,
    var yWeb: Int,
    var xAdd: Int,
    var yAdd: Int,
    var xQr : Int,
    var yQr : Int,
    var hQr : Int,
    var wQr : Int
)
