/*
 * Draws a scanning overlay: a tinted backdrop across the whole view with a rounded square hole cut
 * into it, a thin border around the hole, and thick corner brackets. updateFrameRects computes the
 * square from the view's size and stores it in frameRect and innerRect. draw adds nothing until
 * those are set, so updateFrameRects must be called after layout has given the view a width and
 * height. The hole is erased from the backdrop with a CLEAR transfer mode rather than being left
 * undrawn.
 */
package com.b01t.multiqrcodemaker.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.b01t.multiqrcodemaker.R

class QRScannerView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val borderPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.color_scan_boarder)
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.color_scan_view_bg)
    }

    private val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.normalPadding).toFloat()

    private val clearPaint = Paint().apply {
        // The stroke width matches the border, so the clearing stroke pass covers the same band
        // the border line is drawn on.
        strokeWidth = borderPaint.strokeWidth
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private var frameRect: RectF? = null
    private var innerRect: RectF? = null

    fun updateFrameRects() {
        val screenWidth = width.toFloat()
        val screenHeight = height.toFloat()

        val centerX = screenWidth / 2
        // Dividing by 2.5 places the frame centre above the middle: on a 1000×2000 view it sits at
        // y 800.
        val centerY = (screenHeight / 2.5).toFloat()

        // The frame is a square 80% of the view width: on a 1000-wide view halfFrameSize is 400,
        // giving left 100 and right 900.
        val halfFrameSize = (screenWidth * 80 / 100) / 2f
        val left = centerX - halfFrameSize
        val top = centerY - halfFrameSize
        val right = centerX + halfFrameSize
        val bottom = centerY + halfFrameSize

        frameRect = RectF(left, top, right, bottom)

        // innerRect is frameRect shrunk by 5 px on each side. The hole and the border use
        // innerRect, while the corner brackets use the outer frameRect.
        val inset = 5f
        innerRect = RectF(
            left + inset,
            top + inset,
            right - inset,
            bottom - inset
        )

        invalidate()
    }

    /** Lays out the scanner frame; called once the view has its size. */
    fun start() = updateFrameRects()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Until updateFrameRects has run, innerRect is null and only the default view drawing
        // happens.
        innerRect?.let { rect ->


            canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), backgroundPaint)

            // Filling with the CLEAR paint erases the backdrop just drawn inside the rounded hole.
            // The stroke pass that follows also erases along its edge.
            clearPaint.style = Paint.Style.FILL
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint)

            clearPaint.style = Paint.Style.STROKE
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint)

            // The border is drawn last, so it sits on top of the cleared edge.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)


            val cornerPaint = Paint().apply {
                color = ContextCompat.getColor(context, R.color.colorPrimary)
                style = Paint.Style.STROKE
                strokeWidth = 10f
            }


            frameRect?.let {
                // The larger padding is passed as the corner radius r, and 50 px is the length of
                // each bracket's straight arms.
                val padding = context.resources.getDimensionPixelOffset(R.dimen.largerPadding).toFloat()

                canvas.drawPath(
                    buildCornerPath(it.left, it.top, it.right, it.bottom, padding, 50f),
                    cornerPaint
                )
            }


        }
    }

    /**
     * Each corner is built from separate pieces: a quarter arc of an r×r oval in the corner, plus
     * two straight arms of length inset. The arms start at the arc's ends, r/2 along each edge.
     * arcTo with forceMoveTo true starts a new contour, so no connecting lines join the pieces.
     * With r 40 and inset 50, the top-left arc ends at (left+20, top), and its top arm runs to
     * left+70.
     */
    private fun buildCornerPath(
        left: Float, top: Float, right: Float, bottom: Float, r: Float, inset: Float
    ): Path {
        val path = Path()

        // --- Top-left corner ---
        path.moveTo(left, top + r)
        path.arcTo(RectF(left, top, left + r, top + r), 180f, 90f, true)

        path.moveTo(left + r / 2, top)
        path.lineTo(left + r / 2 + inset, top)

        path.moveTo(left, top + r / 2)
        path.lineTo(left, top + r / 2 + inset)

        // --- Top-right corner ---
        path.moveTo(right - r, top)
        path.arcTo(RectF(right - r, top, right, top + r), 270f, 90f, true)

        path.moveTo(right - r / 2, top)
        path.lineTo(right - r / 2 - inset, top)

        path.moveTo(right, top + r / 2)
        path.lineTo(right, top + r / 2 + inset)

        // --- Bottom-left corner ---
        path.moveTo(left, bottom - r)
        path.arcTo(RectF(left, bottom - r, left + r, bottom), 90f, 90f, true)

        path.moveTo(left + r / 2, bottom)
        path.lineTo(left + r / 2 + inset, bottom)

        path.moveTo(left, bottom - r / 2)
        path.lineTo(left, bottom - r / 2 - inset)

        // --- Bottom-right corner ---
        path.moveTo(left, bottom - r)
        path.arcTo(RectF(right - r, bottom - r, right, bottom), 0f, 90f, true)

        path.moveTo(right - r / 2, bottom)
        path.lineTo(right - r / 2 - inset, bottom)

        path.moveTo(right, bottom - r / 2)
        path.lineTo(right, bottom - r / 2 - inset)

        return path
    }


}
