// Stand-in for the custom QR generator's QrCodeDrawable (com.github.alexzhirkevich:custom-qr-generator,
// not served): encodes the QrData's payload with ZXing (error correction H, so a logo may cover a
// part) and draws it with the options' colours, padding and logo, and the given module images.
package com.github.alexzhirkevich.customqrgenerator.vector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.google.zxing.qrcode.encoder.Encoder
import java.nio.charset.Charset
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * [charset]: how the payload's text is stored (null: UTF-8).
 * [eyeFrame]: image for each finder eye's outer 7x7 ring, tinted with colors.frame.
 * [dot]: image for each dark data module, tinted with colors.dark.
 * [eyeBall]: image for each finder eye's inner 3x3 ball, tinted with colors.ball.
 * A null image gives plain squares. Images are drawn through their alpha only (SRC_IN tint).
 */
class QrCodeDrawable(
    context: Context,
    data: QrData,
    private val options: QrVectorOptions,
    charset: Charset? = null,
    private val eyeFrame: Bitmap? = null,
    private val dot: Bitmap? = null,
    private val eyeBall: Bitmap? = null
) : Drawable() {

    private val matrix: ByteMatrix = Encoder.encode(
        data.encode(),
        ErrorCorrectionLevel.H,
        mapOf(EncodeHintType.CHARACTER_SET to (charset ?: Charsets.UTF_8).name())
    ).matrix

    private val logoDrawable: Drawable? = options.logo.drawable?.get(context)

    private var paintAlpha = 255

    override fun draw(canvas: Canvas) {
        val b = bounds
        val side = min(b.width(), b.height()).toFloat()
        if (side <= 0f) return
        val n = matrix.width
        val pad = side * options.padding / 2f
        val qrSide = side - 2 * pad
        val originX = b.left + (b.width() - side) / 2f + pad
        val originY = b.top + (b.height() - side) / 2f + pad
        // Module edges fall on whole pixels, so neighbouring modules meet without seams.
        fun x(i: Int) = (originX + qrSide * i / n).roundToInt().toFloat()
        fun y(i: Int) = (originY + qrSide * i / n).roundToInt().toFloat()
        fun cells(col: Int, row: Int, count: Int) = RectF(x(col), y(row), x(col + count), y(row + count))

        canvas.drawRect(RectF(b), fill(options.background.color))
        canvas.drawRect(RectF(x(0), y(0), x(n), y(n)), fill(options.colors.light))

        val darkPaint = if (dot != null) tint(options.colors.dark) else fill(options.colors.dark)
        for (row in 0 until n) {
            for (col in 0 until n) {
                if (matrix.get(col, row).toInt() != 1 || inEye(col, row, n)) continue
                val cell = cells(col, row, 1)
                if (dot != null) canvas.drawBitmap(dot, null, cell, darkPaint) else canvas.drawRect(cell, darkPaint)
            }
        }

        for ((col, row) in listOf(0 to 0, n - 7 to 0, 0 to n - 7)) {
            val outer = cells(col, row, 7)
            val inner = cells(col + 1, row + 1, 5)
            val ring = Path().apply {
                fillType = Path.FillType.EVEN_ODD
                addRect(outer, Path.Direction.CW)
                addRect(inner, Path.Direction.CW)
            }
            if (eyeFrame != null) {
                // The image covers the whole 7x7 eye; only its one-module ring is kept.
                canvas.save()
                canvas.clipPath(ring)
                canvas.drawBitmap(eyeFrame, null, outer, tint(options.colors.frame))
                canvas.restore()
            } else {
                canvas.drawPath(ring, fill(options.colors.frame))
            }
            val ball = cells(col + 2, row + 2, 3)
            if (eyeBall != null) {
                canvas.drawBitmap(eyeBall, null, ball, tint(options.colors.ball))
            } else {
                canvas.drawRect(ball, fill(options.colors.ball))
            }
        }

        logoDrawable?.let { logo ->
            val logoSide = qrSide * options.logo.size
            val plateSide = logoSide + 2 * qrSide * options.logo.padding.value
            val cx = originX + qrSide / 2f
            val cy = originY + qrSide / 2f
            val plate = RectF(cx - plateSide / 2, cy - plateSide / 2, cx + plateSide / 2, cy + plateSide / 2)
            val radius = when (val shape = options.logo.shape) {
                is QrVectorLogoShape.RoundCorners -> shape.corner * plateSide / 2
            }
            canvas.drawRoundRect(plate, radius, radius, fill(options.logo.backgroundColor))
            logo.setBounds(
                (cx - logoSide / 2).roundToInt(), (cy - logoSide / 2).roundToInt(),
                (cx + logoSide / 2).roundToInt(), (cy + logoSide / 2).roundToInt()
            )
            logo.alpha = paintAlpha
            logo.draw(canvas)
        }
    }

    /** The three 7x7 finder eyes: top left, top right, bottom left. */
    private fun inEye(col: Int, row: Int, n: Int) =
        (col < 7 && row < 7) || (col >= n - 7 && row < 7) || (col < 7 && row >= n - 7)

    private fun colorOf(color: QrVectorColor): Int = when (color) {
        is QrVectorColor.Solid -> color.color
    }

    private fun fill(color: QrVectorColor) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = colorOf(color)
        alpha = alpha * paintAlpha / 255
    }

    private fun tint(color: QrVectorColor) = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        colorFilter = PorterDuffColorFilter(colorOf(color), PorterDuff.Mode.SRC_IN)
        alpha = paintAlpha
    }

    override fun setAlpha(alpha: Int) {
        paintAlpha = alpha
        invalidateSelf()
    }

    /** The parts keep their own colours; an outside filter is not applied. */
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
