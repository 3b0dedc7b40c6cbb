package callbacks

/**
 * Told on the UI thread by BillingActivity.notifyCompletion() when a billing or consent check
 * ends.
 */
interface CompletionCallback {
    fun onComplete()
}
