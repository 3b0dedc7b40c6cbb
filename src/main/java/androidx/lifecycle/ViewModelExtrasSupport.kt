package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Owners that are not HasDefaultViewModelProviderFactory get the empty extras instance instead of null.
 */
fun creationExtrasOf(owner: ViewModelStoreOwner): CreationExtras =
    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
