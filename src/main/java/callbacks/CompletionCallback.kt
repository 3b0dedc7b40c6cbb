package callbacks

/**
 * Told on the UI thread by BillingActivity.notifyCompletion() when a billing or consent check
 * ends. The same type is imported under listener., listeners. and interfaces. through typealiases.
 */
interface CompletionCallback {
    fun onComplete()
}
