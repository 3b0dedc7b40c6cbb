// Stand-in for the StickerView library's Sticker base class (com.xiaopo.flying:sticker, not served):
// one item a StickerView draws, with the place StickerView.addSticker gives it.
package com.xiaopo.flying.sticker

import android.graphics.Canvas

/**
 * The library's Sticker keeps its place in a Matrix rather than x/y fields.
 */
abstract class Sticker {

    /** Top-left corner, in the design space the sticker was added with. */
    internal var x = 0f
    internal var y = 0f

    /** The design space's size; the view maps it onto its own size. */
    internal var spaceWidth = 0f
    internal var spaceHeight = 0f

    /** Rotation in degrees about the sticker's centre. */
    internal var angle = 0.0

    /** The sticker's own size in design units. */
    internal abstract val width: Float
    internal abstract val height: Float

    /** Draws the sticker with its top-left at the canvas origin, design units scaled by [scaleX]/[scaleY]. */
    internal abstract fun draw(canvas: Canvas, scaleX: Float, scaleY: Float)
}
