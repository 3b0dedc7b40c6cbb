// Stand-in for Google Mobile Ads (not served here): the interstitial ad. No ad network is
// reachable, so load always ends in onAdFailedToLoad (posted on the main looper) and no
// InterstitialAd is ever made here.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.NoAdNetwork

abstract class InterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            NoAdNetwork.failLater { error -> loadCallback.onAdFailedToLoad(error) }
        }
    }
}
