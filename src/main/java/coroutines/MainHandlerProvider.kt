/*
 * Builds a main-thread coroutine dispatcher once, when the object is first used, backed by an
 * asynchronous Handler on the main Looper. If building it throws, runCatching leaves
 * mainDispatcher null. asHandler chooses how to obtain the async Handler based on the API level.
 */
package coroutines

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerProvider {
    @JvmField
    val mainDispatcher: HandlerDispatcher? = runCatching {
        HandlerContext(asHandler(Looper.getMainLooper(), true))
    }.getOrNull()


    @JvmStatic
    fun asHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            // From API 28, createAsync is called through reflection. Older releases try the hidden
            // three-argument constructor, whose last argument requests async messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val newHandlerMethod =
                    Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                newHandlerMethod.invoke(null, looper) as Handler
            } else {
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                    ).newInstance(looper, null, true)
                } catch (_: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to non-async constructor.
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
