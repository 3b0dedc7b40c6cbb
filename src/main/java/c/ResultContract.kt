package c

import android.content.Context
import android.content.Intent

/**
 * An activity-result contract: the request intent for an input (a), an answer available without
 * launching (b, none by default) and the parsed result (c).
 */
abstract class a_2<I, O> {
    abstract fun a(context: Context, input: I): Intent

    open fun b(context: Context, input: I): a_3<O>? = null

    abstract fun c(resultCode: Int, intent: Intent?): O

    /** A result given at once, without launching the intent. */
    class a_3<T>(val value: T)
}
