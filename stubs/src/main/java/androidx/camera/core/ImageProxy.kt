// Stand-in for CameraX (not served here): a camera frame handed to an analyzer, and its info.
package androidx.camera.core

import android.media.Image

interface ImageProxy {
    val image: Image?
    val imageInfo: ImageInfo

    /** Gives the frame back to the camera, which then may deliver the next one. */
    fun close()
}

interface ImageInfo {
    val rotationDegrees: Int
}
