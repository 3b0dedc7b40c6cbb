// Stand-in for the StickerView library's DrawableSticker (com.xiaopo.flying:sticker, not served): a
// drawable shown at a given size.
package com.xiaopo.flying.sticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * [drawable] null draws nothing. [width]/[height] are in the design space of the StickerView it is
 * added to; null takes the drawable's own size. [name] and [flag] are kept as given (the app passes
 * "" and false).
 */
class DrawableSticker(
    val drawable: Drawable?,
    val name: String,
    val flag: Boolean,
    width: Int?,
    height: Int?
) : Sticker() {

    override val width: Float = (width ?: drawable?.intrinsicWidth ?: 0).toFloat()
    override val height: Float = (height ?: drawable?.intrinsicHeight ?: 0).toFloat()

    /** The text sticker this one is tied to; kept as given. */
    var relativeSticker: TextSticker? = null
        private set

    fun setRelativeSticker(sticker: TextSticker): DrawableSticker {
        relativeSticker = sticker
        return this
    }

    override fun draw(canvas: Canvas, scaleX: Float, scaleY: Float) {
        val d = drawable ?: return
        d.setBounds(0, 0, Math.round(width * scaleX), Math.round(height * scaleY))
        d.draw(canvas)
    }
}
