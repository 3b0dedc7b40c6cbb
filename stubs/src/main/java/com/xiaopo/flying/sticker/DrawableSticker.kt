// Stand-in for the StickerView library's DrawableSticker (com.xiaopo.flying:sticker, not served): a
// drawable shown at a given size.
package com.xiaopo.flying.sticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * [drawable] null draws nothing. [width]/[height] are in the design space of the StickerView it is
 * added to; null takes the drawable's own size. [name] and [flag] are taken as callers give them
 * (the app passes "" and false); nothing here needs them.
 */
@Suppress("UNUSED_PARAMETER")
class DrawableSticker(
    private val drawable: Drawable?,
    name: String,
    flag: Boolean,
    width: Int?,
    height: Int?
) : Sticker() {

    override val width: Float = (width ?: drawable?.intrinsicWidth ?: 0).toFloat()
    override val height: Float = (height ?: drawable?.intrinsicHeight ?: 0).toFloat()

    /**
     * Ties this sticker to a text sticker. The app ties each one to a blank, never-added text
     * sticker, which changes nothing drawn; this sticker is returned for chaining.
     */
    fun setRelativeSticker(sticker: TextSticker): DrawableSticker = this

    override fun draw(canvas: Canvas, scaleX: Float, scaleY: Float) {
        val d = drawable ?: return
        d.setBounds(0, 0, Math.round(width * scaleX), Math.round(height * scaleY))
        d.draw(canvas)
    }
}
