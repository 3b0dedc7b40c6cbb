// Stand-in for CameraX (not served here): the process's camera provider. The stand-in device has
// one back camera with a torch. A camera is a device, so frames come from whatever plays the host
// (a test, the start) through ProcessCameraProvider.feedFrame(bitmap); they reach the bound use
// cases of every owner that is started.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {

    /** The use cases bound to each lifecycle owner, in binding order. */
    private val bound = LinkedHashMap<LifecycleOwner, MutableList<UseCase>>()

    fun bindToLifecycle(owner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        val facing = cameraSelector.lensFacing
        require(facing == null || facing == CameraSelector.LENS_FACING_BACK) { "No camera with lens facing $facing" }
        val ownerUseCases = bound[owner]
        if (ownerUseCases == null) {
            // Unlike CameraX, which throws when a use case is already bound to another owner, this
            // stub binds it again.
            bound[owner] = useCases.toMutableList()
            owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                when (event) {
                    // The torch goes out when the screen holding the camera pauses.
                    Lifecycle.Event.ON_PAUSE -> BackCamera.torchOn = false
                    Lifecycle.Event.ON_DESTROY -> unbindOwner(source)
                    else -> {}
                }
            })
        } else {
            useCases.filterNot { it in ownerUseCases }.forEach { ownerUseCases.add(it) }
        }
        return BackCamera
    }

    private fun unbindOwner(owner: LifecycleOwner) {
        bound.remove(owner)
        if (bound.isEmpty()) BackCamera.torchOn = false
    }

    private fun deliver(frame: Bitmap): Boolean {
        var analyzed = false
        val active = bound.filterKeys { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
        for (useCases in active.values) {
            for (useCase in useCases.toList()) {
                when (useCase) {
                    is Preview -> useCase.show(frame)
                    is ImageAnalysis -> if (useCase.offer(frame)) analyzed = true
                }
            }
        }
        return analyzed
    }

    /** The one camera: its torch can be on only while something is bound to it. */
    private object BackCamera : Camera, CameraControl {
        var torchOn = false

        override val cameraControl: CameraControl
            get() = this

        override fun enableTorch(torch: Boolean) {
            torchOn = torch && instance.bound.isNotEmpty()
        }
    }

    /** A future that is already done with its value; listeners run at once on their executor. */
    private class DoneFuture<V>(private val value: V) : ListenableFuture<V> {
        override fun addListener(listener: Runnable, executor: Executor) {
            executor.execute(listener)
        }

        override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false

        override fun isCancelled(): Boolean = false

        override fun isDone(): Boolean = true

        override fun get(): V = value

        override fun get(timeout: Long, unit: TimeUnit): V = value
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = DoneFuture(instance)

        /**
         * Host hook: the camera sees this image. Started owners' previews show it and their image
         * analyses hand it to their analyzers as a YUV_420_888 frame. Answers whether an analyzer
         * takes it. Call on the main thread.
         */
        @JvmStatic
        fun feedFrame(frame: Bitmap): Boolean = instance.deliver(frame)

        /** Whether the camera's torch is on (for tests to read). */
        @JvmStatic
        val torchOn: Boolean
            get() = BackCamera.torchOn
    }
}
