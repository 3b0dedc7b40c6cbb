// Stand-in for Google Mobile Ads (not served here): the interstitial load callback.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
