// Stand-in for CameraX (not served here): a camera frame made from a Bitmap the host gives the
// stand-in camera, as the YUV_420_888 android.media.Image a real camera yields.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.Image
import android.os.SystemClock
import java.nio.ByteBuffer

/** The frame as an Image: plane 0 is luminance (one byte a pixel), planes 1 and 2 neutral U and V. */
internal class FrameImage(frame: Bitmap) : Image() {
    private val frameWidth = frame.width
    private val frameHeight = frame.height
    private val frameTimestamp = SystemClock.elapsedRealtimeNanos()
    private val framePlanes: Array<Plane>

    init {
        val pixels = IntArray(frameWidth * frameHeight)
        frame.getPixels(pixels, 0, frameWidth, 0, 0, frameWidth, frameHeight)
        val luma = ByteArray(pixels.size)
        for (i in pixels.indices) {
            val p = pixels[i]
            val y = (77 * Color.red(p) + 150 * Color.green(p) + 29 * Color.blue(p) + 128) shr 8
            // A see-through pixel shows what is behind it; the camera is taken to see white there.
            val a = Color.alpha(p)
            luma[i] = ((y * a + 255 * (255 - a) + 127) / 255).toByte()
        }
        val chromaWidth = (frameWidth + 1) / 2
        val chromaHeight = (frameHeight + 1) / 2
        val u = ByteArray(chromaWidth * chromaHeight) { 128.toByte() }
        val v = ByteArray(chromaWidth * chromaHeight) { 128.toByte() }
        framePlanes = arrayOf(FramePlane(luma, frameWidth), FramePlane(u, chromaWidth), FramePlane(v, chromaWidth))
        mIsImageValid = true
    }

    override fun getFormat(): Int = ImageFormat.YUV_420_888

    override fun getWidth(): Int = frameWidth

    override fun getHeight(): Int = frameHeight

    override fun getTimestamp(): Long = frameTimestamp

    /** The frame is upright and unscaled: no transform. */
    override fun getTransform(): Int = 0

    override fun getScalingMode(): Int = 0

    override fun getPlanes(): Array<Plane> = framePlanes

    override fun close() {
        mIsImageValid = false
    }

    private class FramePlane(private val bytes: ByteArray, private val stride: Int) : Plane() {
        override fun getRowStride(): Int = stride

        override fun getPixelStride(): Int = 1

        /** Each call gives a buffer positioned at the plane's start. */
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }
}

/** The frame as an ImageProxy; closing it tells the analysis (onClose) the frame is given back. */
internal class FrameProxy(frame: Bitmap, private val onClose: (FrameProxy) -> Unit) : ImageProxy {
    override val image: Image = FrameImage(frame)

    override val imageInfo: ImageInfo = object : ImageInfo {
        // The host hands frames upright.
        override val rotationDegrees: Int = 0
    }

    private var closed = false

    override fun close() {
        val first = synchronized(this) {
            val wasOpen = !closed
            closed = true
            wasOpen
        }
        if (first) {
            image.close()
            onClose(this)
        }
    }
}
