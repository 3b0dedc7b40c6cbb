// Stand-in for CameraX (not served here): the preview use case. The stand-in camera hands each
// frame to the surface provider as a Bitmap (instead of drawing into a Surface).
package androidx.camera.core

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

class Preview private constructor() : UseCase() {

    fun interface SurfaceProvider {
        fun onFrame(frame: Bitmap)
    }

    class Builder {
        fun build(): Preview = Preview()
    }

    @Volatile
    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    /** Shows a camera frame through the surface provider, on the main thread. */
    internal fun show(frame: Bitmap) {
        val provider = surfaceProvider ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            provider.onFrame(frame)
        } else {
            Handler(Looper.getMainLooper()).post { provider.onFrame(frame) }
        }
    }
}
