// Stand-in for the StickerView library's StickerView (com.xiaopo.flying:sticker, not served): a
// FrameLayout that draws its stickers over its children, each placed in the design space it was
// added with and scaled from that space to the view's size.
package com.xiaopo.flying.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * isLocked only stores a flag, since this view handles no touch; the library's StickerView drags,
 * scales and turns stickers by touch unless locked.
 */
class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The app locks its sticker views; stickers here are never moved by touch. */
    var isLocked = false

    private val stickers = ArrayList<Sticker>()

    /**
     * Adds [sticker] on top, its top-left corner at ([x], [y]) in a design space [w] x [h] that is
     * mapped onto the view's size, turned by [angle] degrees about its centre.
     */
    fun addSticker(sticker: Sticker, x: Float, y: Float, w: Float, h: Float, angle: Double) {
        sticker.x = x
        sticker.y = y
        sticker.spaceWidth = w
        sticker.spaceHeight = h
        sticker.angle = angle
        stickers.remove(sticker)
        stickers.add(sticker)
        requestLayout()
        invalidate()
    }

    /** Removes [sticker]; false when it was not shown here (or null). */
    fun remove(sticker: Sticker?): Boolean {
        val removed = stickers.remove(sticker)
        if (removed) invalidate()
        return removed
    }

    /** Removes the child views and every sticker. */
    override fun removeAllViews() {
        super.removeAllViews()
        stickers.clear()
        invalidate()
    }

    private fun scaleX(s: Sticker) = if (s.spaceWidth > 0f) width / s.spaceWidth else 1f
    private fun scaleY(s: Sticker) = if (s.spaceHeight > 0f) height / s.spaceHeight else 1f

    /** Design space to view pixels for [s]: place, then turn about its centre. */
    private fun placement(s: Sticker): Matrix {
        val sx = scaleX(s)
        val sy = scaleY(s)
        return Matrix().apply {
            setTranslate(s.x * sx, s.y * sy)
            preRotate(s.angle.toFloat(), s.width * sx / 2f, s.height * sy / 2f)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        for (s in stickers) {
            canvas.save()
            canvas.concat(placement(s))
            s.draw(canvas, scaleX(s), scaleY(s))
            canvas.restore()
        }
    }
}
