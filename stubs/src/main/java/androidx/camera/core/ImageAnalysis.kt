// Stand-in for CameraX (not served here): the image analysis use case. Frames the host gives the
// stand-in camera (ProcessCameraProvider.feedFrame) reach the set analyzer, through its executor,
// as ImageProxy objects. As with a real camera, the next frame comes only once the analyzer has
// closed the current one; meanwhile only the newest frame waits.
package androidx.camera.core

import android.graphics.Bitmap
import java.util.concurrent.Executor

class ImageAnalysis private constructor() : UseCase() {

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        /**
         * Takes no settings here, unlike CameraX's Builder, which sets the backpressure strategy,
         * resolution and more.
         */
        fun build(): ImageAnalysis = ImageAnalysis()
    }

    private val lock = Any()
    private var executor: Executor? = null
    private var analyzer: Analyzer? = null
    private var openFrame: FrameProxy? = null
    private var waitingFrame: Bitmap? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        synchronized(lock) {
            this.executor = executor
            this.analyzer = analyzer
        }
    }

    fun clearAnalyzer() {
        synchronized(lock) {
            executor = null
            analyzer = null
            waitingFrame = null
        }
    }

    /** A frame from the camera. Answers whether an analyzer takes it (now or once the open frame closes). */
    internal fun offer(frame: Bitmap): Boolean {
        synchronized(lock) {
            if (analyzer == null) return false
            if (openFrame != null) {
                waitingFrame = frame
                return true
            }
        }
        deliver(frame)
        return true
    }

    private fun deliver(frame: Bitmap) {
        val proxy = FrameProxy(frame) { closed -> onFrameClosed(closed) }
        val target: Pair<Executor, Analyzer>
        synchronized(lock) {
            val executor = executor
            val analyzer = analyzer
            if (executor == null || analyzer == null) return
            openFrame = proxy
            target = executor to analyzer
        }
        target.first.execute { target.second.analyze(proxy) }
    }

    private fun onFrameClosed(proxy: FrameProxy) {
        val next: Bitmap
        synchronized(lock) {
            if (openFrame !== proxy) return
            openFrame = null
            next = waitingFrame ?: return
            waitingFrame = null
        }
        deliver(next)
    }
}
