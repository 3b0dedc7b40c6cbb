// Stand-in for Google Mobile Ads (not served here): banner sizes in dp.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)

        /** A full-width banner for the given width (dp): taller on wider screens. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val height = when {
                width >= 728 -> 90
                width >= 468 -> 60
                else -> 50
            }
            return AdSize(width, height)
        }
    }
}
