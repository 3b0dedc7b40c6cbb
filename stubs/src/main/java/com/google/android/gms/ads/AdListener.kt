// Stand-in for Google Mobile Ads (not served here): the banner's load listener.
package com.google.android.gms.ads

/**
 * The SDK's AdListener also has clicked, opened, closed and impression callbacks. This one has
 * only these two.
 */
abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
