/*
 * Gives screens one object to call for ad work. Every member forwards to a property or extension
 * function outside the object, passing along the Context or Activity it was given, so the object
 * holds no state of its own.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

/**
 * The object form the screens call; each member hands on to the functions in AdHelper.kt.
 */
object AdHelper {

    /**
     * The bare name with no parentheses reads the shared isShowAds property that setShowAds
     * writes, not this function of the same name.
     */
    fun isShowAds(): Boolean = isShowAds

    fun setShowAds(showAds: Boolean) {
        isShowAds = showAds
    }

    fun loadInterstitial(context: Context) {
        context.loadInterstitial()
    }

    fun showInterstitial(activity: Activity) {
        activity.showInterstitial()
    }

    fun showAdaptiveBanner(context: Context, container: ViewGroup?) {
        context.showAdaptiveBanner(container)
    }

    fun showMediumRectangleBanner(context: Context, container: RelativeLayout?) {
        context.showMediumRectangleBanner(container)
    }

    fun showNativeAd(activity: Activity, container: ViewGroup, isAppExit: Boolean) {
        activity.displayNativeAd(container, isAppExit)
    }
}
