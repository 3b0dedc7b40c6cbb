package androidx.lifecycle

import g0.a_2

/** The model provider; only its Factory (b_2) is referenced. */
class j0_2 {
    interface b_2
}

typealias i0_2 = ViewModel

typealias n0_2 = ViewModelStoreOwner

/** An owner that supplies default creation extras. */
interface i_2 {
    val defaultViewModelCreationExtras: a_2
}
