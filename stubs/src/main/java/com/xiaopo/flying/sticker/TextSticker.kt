// Stand-in for the StickerView library's TextSticker (com.xiaopo.flying:sticker, not served): a line
// (or lines) of text in a colour, size and typeface.
package com.xiaopo.flying.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

/** [context] is taken as callers give it; nothing here needs it. */
class TextSticker(@Suppress("UNUSED_PARAMETER") context: Context) : Sticker() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 24f
    }

    private var text: String? = null

    fun setText(text: String?): TextSticker {
        this.text = text
        return this
    }

    /** [color] as "#RRGGBB" or "#AARRGGBB"; null keeps the current colour. */
    fun setTextColor(color: String?): TextSticker {
        if (color != null) paint.color = Color.parseColor(color)
        return this
    }

    /** [size] is in design units, like the sticker's position, and scales with the view. */
    @Suppress("UNUSED_PARAMETER")
    fun setTextSize(context: Context, size: Float): TextSticker {
        paint.textSize = size
        return this
    }

    /** [fontName] is the font's asset name as callers give it; the typeface is what is drawn. */
    @Suppress("UNUSED_PARAMETER")
    fun setTypeface(typeface: Typeface, fontName: String): TextSticker {
        paint.typeface = typeface
        return this
    }

    private fun lines(): List<String> = text?.lines() ?: emptyList()

    private fun lineHeight(p: Paint) = p.fontSpacing

    override val width: Float
        get() = lines().maxOfOrNull { paint.measureText(it) } ?: 0f

    override val height: Float
        get() = lines().size * lineHeight(paint)

    /**
     * Text is drawn as given, unwrapped and at full size; the library's TextSticker lays it out in
     * a box and shrinks it to fit.
     */
    override fun draw(canvas: Canvas, scaleX: Float, scaleY: Float) {
        canvas.save()
        canvas.scale(scaleX, scaleY)
        var baseline = -paint.fontMetrics.ascent
        for (line in lines()) {
            canvas.drawText(line, 0f, baseline, paint)
            baseline += lineHeight(paint)
        }
        canvas.restore()
    }
}
