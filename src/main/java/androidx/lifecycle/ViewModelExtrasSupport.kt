@file:JvmName("l0_2")

package androidx.lifecycle

import g0.a_2

/**
 * Owners that are not i_2 get the empty extras instance instead of null.
 */
fun a(owner: n0_2): a_2 =
    (owner as? i_2)?.defaultViewModelCreationExtras
        ?: a_2.a_3.b
