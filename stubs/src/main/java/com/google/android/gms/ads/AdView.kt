// Stand-in for Google Mobile Ads (not served here): the banner view. A View layouts and code can
// hold; no ad network is reachable, so loadAd ends in onAdFailedToLoad (posted on the main looper)
// and the view shows nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var adUnitId: String? = null
    var adListener: AdListener? = null

    /**
     * The size is dropped, and loadAd never checks that a size and unit ID were set first, which
     * the SDK requires.
     */
    fun setAdSize(size: AdSize) {}

    fun loadAd(request: AdRequest) {
        loads++
        // The listener is read when the failure arrives, so one set just after loadAd hears it.
        NoAdNetwork.failLater { error -> adListener?.onAdFailedToLoad(error) }
    }

    companion object {
        /** How many banner loads were asked for (for tests to read). */
        @JvmStatic
        var loads = 0
            private set
    }
}
