@file:JvmName("k0_2")

package androidx.lifecycle

import g0.a_2

/**
 * Default for factories that only support the extras-taking overload; always throws, so callers
 * must pass creation extras.
 */
fun j0_2.b_2.a(
    modelClass: Class<*>
): i0_2 {
    throw UnsupportedOperationException(
        "Factory.create(String) is unsupported.  This Factory requires " +
            "`CreationExtras` to be passed into `create` method."
    )
}

/**
 * Ignores the extras and delegates to the class-only overload, which throws.
 */
fun j0_2.b_2.b(
    modelClass: Class<i0_2>,
    extras: a_2
): i0_2 {
    return a(modelClass)
}
