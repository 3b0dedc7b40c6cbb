/*
 * Drives a dialog's saturation/value square and hue strip, keeps the chosen color as an HSV triple
 * plus a separate alpha, and reports the combined ARGB value to a listener. Callers optionally
 * call withPickedColor, then must call setOnPickColorListener before initCursorPosition, because
 * layout and touch callbacks force-unwrap the listener. initCursorPosition turns the color into
 * HSV, restores cursor positions from AppPref and registers the layout and touch listeners.
 * Touches on the square set saturation and value, and touches on the strip set hue. The view's own
 * x and y serve as scratch storage for touch coordinates.
 */
package app.colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import app.ads.AdFlagStore
import app.ui.binding.ColorPickerDialogBinding
import com.b01t.multiqrcodemaker.colorpicker.ColorPickerView
import com.common.module.storage.AppPref

class ColorPickerBuilder(context: Context, var dialogView: ColorPickerDialogBinding, var firstTime: Boolean) :
    View(context), ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener {
    private val cursorColorPicker: AppCompatImageView
    private val colorPickerView: ColorPickerView
    private val hueImageView: AppCompatImageView
    private val cursorHorizontal: AppCompatImageView
    /**
     * Int.MAX_VALUE, set in init, marks that no starting color was given.
     */
    private var pickedColor: Int
    private var onPickColorListener: ColorListener? = null
    /**
     * Kept apart from hsv because HSVToColor yields an opaque color, and currentColor puts this
     * alpha back.
     */
    private var alpha = 255
    /**
     * Holds hue in degrees, then saturation and value.
     */
    private val hsv = floatArrayOf(1f, 1f, 1f)

    private fun isTouchAction(event: MotionEvent): Boolean {
        return event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE
    }

    /**
     * Reads the view's x and y, which onTouch or onGlobalLayout must set first.
     */
    private fun moveCursorColorPicker() {
        cursorColorPicker.x = x
        cursorColorPicker.y = y
        AppPref.instance.setValue(AdFlagStore.pickerCursorXKey(), x)
        AppPref.instance.setValue(AdFlagStore.pickerCursorYKey(), y)
        onPickColorListener!!.onPickColor(currentColor)
        Log.e("CursorMoving", "moveCursorColorPicker")
    }

    private fun moveCursorHue() {
        onPickColorListener!!.onPickColor(currentColor)
        Log.e("CursorMoving", "moveCursorHue")
    }

    /**
     * Also overwrites pickedColor as a side effect. For example, hsv giving 0xFFFF0000 with alpha
     * 128 returns 0x80FF0000.
     */
    private val currentColor: Int
        get() {
            pickedColor = Color.HSVToColor(hsv)
            return pickedColor and 0x00FFFFFF or (alpha shl 24)
        }
    private var hue: Float
        get() = hsv[0]
        set(hue) {
            hsv[0] = hue
        }
    private var saturation: Float
        get() = hsv[1]
        set(saturation) {
            hsv[1] = saturation
        }
    private var value: Float
        get() = hsv[2]
        set(value) {
            hsv[2] = value
        }

    fun withPickedColor(color: Int): ColorPickerBuilder {
        pickedColor = color
        return this
    }

    fun setOnPickColorListener(onPickColorListener: ColorListener): ColorPickerBuilder {
        this.onPickColorListener = onPickColorListener
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initCursorPosition() {
        // With no color given, the default hsv triple supplies one.
        if (pickedColor == Int.MAX_VALUE) {
            pickedColor = Color.HSVToColor(hsv)
        }
        alpha = Color.alpha(pickedColor)
        // Overwrites hsv in place, so the hue, saturation and value getters now describe
        // pickedColor.
        Color.colorToHSV(pickedColor, hsv)
        dialogView.colorPickerView.setHue(hue)
        // The listener is never removed, so every layout pass re-reports the color.
        viewTreeObserver.addOnGlobalLayoutListener(this)
        colorPickerView.setOnTouchListener(this)
        hueImageView.setOnTouchListener(this)
        // Falls back to 0 for missing keys; any exception is printed and the positions set so far
        // are kept.
        try {
            cursorHorizontal.x = AppPref.instance.getValue(AdFlagStore.hueCursorXKey(), 0.0f)
            cursorColorPicker.x = AppPref.instance.getValue(AdFlagStore.pickerCursorXKey(), 0.0f)
            cursorColorPicker.y = AppPref.instance.getValue(AdFlagStore.pickerCursorYKey(), 0.0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Overrides the restored positions, putting the picker cursor 120dp down at the left edge
        // and the hue cursor at the left.
        if (firstTime) {
            val posY = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                120f,
                resources.displayMetrics
            )
            cursorColorPicker.y = posY
            cursorColorPicker.x = 0f
            cursorHorizontal.x = 0f
        }
    }

    override fun onGlobalLayout() {
        moveCursorHue()
        // The view's own x and y hold the last touch (or none, 0,0), so the cursor's current place
        // is taken instead.
        x = cursorColorPicker.x
        y = cursorColorPicker.y
        moveCursorColorPicker()
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (view === colorPickerView && isTouchAction(motionEvent)) {
            x = motionEvent.x
            y = motionEvent.y
            // Clamps x to the range from minus half the cursor width to the square width minus
            // half the cursor width.
            if (x < 0) {
                x = -(cursorColorPicker.measuredWidth.toFloat() / 2)
            }
            if (x >= (colorPickerView.measuredWidth - cursorColorPicker.measuredWidth / 2).toFloat()) {
                x =
                    (colorPickerView.measuredWidth - cursorColorPicker.measuredWidth / 2).toFloat()
            }
            if (y < 0) {
                y = -(cursorColorPicker.measuredHeight.toFloat() / 2)
            }
            if (y > (colorPickerView.measuredHeight - cursorColorPicker.measuredHeight / 2).toFloat()) {
                y =
                    (colorPickerView.measuredHeight - cursorColorPicker.measuredHeight / 2).toFloat()
            }
            // With a 300px square, x = 150 gives saturation 0.5, and y = 75 gives value 0.75.
            saturation = 1f / colorPickerView.measuredWidth * x
            value = 1f - 1f / colorPickerView.measuredHeight * y
            moveCursorColorPicker()
            return true
        } else if (view === hueImageView && isTouchAction(motionEvent)) {
            x = motionEvent.x
            // Keeps the hue cursor inside the strip.
            if (x < 0) {
                x = 0.01f
            }
            if (x >= (hueImageView.measuredWidth - cursorHorizontal.measuredWidth).toFloat()) {
                x = (hueImageView.measuredWidth - cursorHorizontal.measuredWidth).toFloat()
            }
            cursorHorizontal.x = x
            AppPref.instance.setValue(AdFlagStore.hueCursorXKey(), x)
            // y is reused as the distance from the strip's right edge.
            y = hueImageView.measuredWidth - motionEvent.x
            if (y < 0) {
                y = 0.01f
            }
            if (y > hueImageView.measuredWidth) {
                y = hueImageView.measuredWidth - 0.01f
            }
            // On a 360px strip, a touch at 90 gives y = 270 and hue = 90, so hue grows from left
            // to right.
            hue = 360f - 360f / hueImageView.measuredWidth * y
            // A touch at the right edge makes y = 0 and hue 360, which is folded to the equal hue
            // 0.
            if (hue == 360f) {
                hue = 0f
            }
            colorPickerView.setHue(hue)
            moveCursorHue()
            return true
        }
        // Touches on other views, and actions other than down, move or up, are not consumed.
        return false
    }

    interface ColorListener {
        fun onPickColor(color: Int)
    }

    init {
        cursorColorPicker = dialogView.cursorColorPicker
        colorPickerView = dialogView.colorPickerView
        hueImageView = dialogView.hueImageView
        cursorHorizontal = dialogView.cursorColorPickerHorizontal
        pickedColor = Int.MAX_VALUE
    }
}
