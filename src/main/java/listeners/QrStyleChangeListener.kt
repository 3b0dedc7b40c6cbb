package listeners

import android.graphics.drawable.Drawable

/**
 * Told by the Custom tab's pages when the QR's colours, dot shape, eye shape or logo change.
 */
interface QrStyleChangeListener {
    /**
     * Argument order is dot, eye, background, ball.
     */
    fun onColorsChanged(dotColor: Int, eyeColor: Int, bgColor: Int, ballColor: Int)

    fun onDotChanged(drawable: Drawable)

    fun onEyeChanged(eye: Drawable, eyeBall: Drawable)

    /**
     * drawableIndex 0 is the no-logo tile; n selects ic_logo_dummy_<n>.
     */
    fun onLogoChanged(drawableIndex: Int)
}
