/*
 * Supplies fallback create implementations for a ViewModelProvider factory: the extras form
 * ignores its extras and delegates, so both forms end in UnsupportedOperationException.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

fun ViewModelProvider.Factory.defaultCreate(
    modelClass: Class<*>
): ViewModel {
    throw UnsupportedOperationException(
        "Factory.create(String) is unsupported.  This Factory requires " +
            "`CreationExtras` to be passed into `create` method."
    )
}

fun ViewModelProvider.Factory.defaultCreate(
    modelClass: Class<ViewModel>,
    extras: CreationExtras
): ViewModel {
    return defaultCreate(modelClass)
}
