/*
 * Holds a template name, float dimensions, start coordinates, angle, and a qrColor string.
 */
package com.b01t.multiqrcodemaker.models

data class TemplateJsonModel(
   var templateName : String,
   var tempH :Float,
   var tempW :Float,
   var startX :Float,
   var startY :Float,
   var qrH :Float,
   var qrW :Float,
   var angle :Float,
   var qrColor :String
){

}
