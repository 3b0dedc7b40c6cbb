/*
 * Turns a Handler into a coroutine dispatcher. dispatch queues each block with post, and a delay
 * resumes its continuation through postDelayed after timeMillis, so both run on the handler's
 * looper thread.
 */
package coroutines

import android.os.Handler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/** The main-thread dispatcher over a Handler that MainHandlerProvider.asHandler builds. */
class HandlerContext(val handler: Handler) : HandlerDispatcher() {

    /** Immediate dispatching is not supported. */
    override val immediate: MainCoroutineDispatcher
        get() = throw UnsupportedOperationException("Immediate dispatching is not supported")

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // The block is never run inline, even when the caller is already on the handler's thread.
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        handler.postDelayed({ continuation.resume(Unit) }, timeMillis)
    }
}
