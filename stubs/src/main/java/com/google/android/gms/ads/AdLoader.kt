// Stand-in for Google Mobile Ads (not served here): the native ad loader. No ad network is
// reachable, so a load never yields a NativeAd and the native-ad listener is never called.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor() {
    /** No ad network answers: no NativeAd is ever handed to the listener. */
    fun loadAd(request: AdRequest) {
        loads++
    }

    class Builder(context: Context, adUnitId: String) {
        /**
         * The listener is dropped here, while the SDK keeps it to hand over a loaded ad.
         */
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = this

        fun withNativeAdOptions(options: NativeAdOptions): Builder = this

        fun build(): AdLoader = AdLoader()
    }

    companion object {
        /** How many native ad loads were asked for (for tests to read). */
        @JvmStatic
        var loads = 0
            private set
    }
}
