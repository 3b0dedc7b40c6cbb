// Stand-in for Google Mobile Ads (not served here): a banner size. No ad is ever shown, so no size
// is measured.
package com.google.android.gms.ads

import android.content.Context

class AdSize private constructor() {
    companion object {
        @JvmField
        val MEDIUM_RECTANGLE = AdSize()

        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize = AdSize()
    }
}
