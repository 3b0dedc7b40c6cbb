// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): ML Kit's decoder is native code
// that does not load under Robolectric. This one turns each source into the grey (luminance) image
// that ZXing reads; the decoding itself is done by the BarcodeScanner stand-in.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.Image
import android.net.Uri
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import java.io.IOException

class InputImage private constructor(internal val luminance: LuminanceSource) {

    companion object {
        /**
         * Reads the image file behind [uri] through the content resolver. An unreadable or
         * undecodable file throws IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val stream = context.contentResolver.openInputStream(uri)
                ?: throw IOException("Cannot open $uri")
            val bitmap = stream.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Not an image: $uri")
            return InputImage(bitmapLuminance(bitmap))
        }

        /**
         * A camera frame in YUV_420_888: plane 0 is the luminance, read row by row with its row
         * and pixel strides. The data is copied here, so the caller may close the image as soon as
         * it likes. A QR code reads the same at any rotation, so [rotationDegrees] needs no turn.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            val width = image.width
            val height = image.height
            val plane = image.planes[0]
            val buffer = plane.buffer
            val rowStride = plane.rowStride
            val pixelStride = plane.pixelStride
            val luma = ByteArray(width * height)
            for (row in 0 until height) {
                val rowStart = row * rowStride
                for (col in 0 until width) {
                    luma[row * width + col] = buffer.get(rowStart + col * pixelStride)
                }
            }
            // rotationDegrees is dropped and the frame is decoded as it lies; ML Kit's InputImage
            // keeps the rotation and turns the frame by it before decoding.
            return InputImage(PlanarYUVLuminanceSource(luma, width, height, 0, 0, width, height, false))
        }

        /**
         * ARGB pixels for ZXing. Transparent parts are laid over white first, as a viewer shows
         * them, so a code drawn on a transparent background still reads dark on light.
         */
        internal fun bitmapLuminance(bitmap: Bitmap): LuminanceSource {
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            for (i in pixels.indices) {
                val p = pixels[i]
                val a = p ushr 24
                if (a != 0xFF) {
                    val r = ((p shr 16 and 0xFF) * a + 0xFF * (0xFF - a)) / 0xFF
                    val g = ((p shr 8 and 0xFF) * a + 0xFF * (0xFF - a)) / 0xFF
                    val b = ((p and 0xFF) * a + 0xFF * (0xFF - a)) / 0xFF
                    pixels[i] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
                }
            }
            return RGBLuminanceSource(width, height, pixels)
        }
    }
}
