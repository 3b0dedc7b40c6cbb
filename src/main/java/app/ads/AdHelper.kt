/*
 * Shows Google Mobile Ads banners, native ads and interstitials, or an in-app demo banner built
 * from stored JSON, choosing between them with flags in AppPref's shared preferences. The banner
 * and native entry points test "isStatusChanged" first and show the demo banner when it is true.
 * Otherwise network ads load only when "IS_FROM_PLAY_STORE" is true, "REMOVE_ADS_KEY" is false and
 * isShowAds is true, and the load callbacks test the last two again. The top-level interstitialAd
 * and nativeAd fields hold the one current ad shared by every screen. loadInterstitial must fill
 * the cache before showInterstitial can show anything, and once an ad is shown its callback clears
 * the cache, loads the next ad and reports the showing state to AdFlagStore.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.b01t.multiqrcodemaker.R
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson

/**
 * Holds at most one loaded interstitial. While it is non-null, loadInterstitial skips new
 * requests, so it is cleared on load failure and when the ad is shown.
 */
private var interstitialAd: InterstitialAd? = null
/**
 * Kept so that the native ad shown before can be destroyed when the next one arrives.
 */
private var nativeAd: NativeAd? = null
/**
 * Runtime switch read by every ad path together with the stored flags. It starts false, so no
 * network ad loads until a caller sets it to true, and turning it off while a request is pending
 * hides that result.
 */
var isShowAds = false

/**
 * Single setter through which the load and full-screen callbacks update the shared cache.
 */
fun setInterstitialAd(ad: InterstitialAd?) {
    interstitialAd = ad
}

/**
 * Puts an anchored adaptive banner, as wide as the screen, into the container, or puts the demo
 * banner there. The AdView is created only when the container has no children, so a repeat call on
 * a container that already holds a banner does nothing. If neither "isStatusChanged" nor
 * "IS_FROM_PLAY_STORE" is set, the container is left as it was.
 */
fun Context.showAdaptiveBanner(container: ViewGroup?) {
    val sharePrefrences = AppPref.instance.sharedPreferences

    if (sharePrefrences.getBoolean("isStatusChanged", false)) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.layout_demo_banner,
            container,
            false
        )
        container?.removeAllViews()
        container?.addView(view)
        setDataToDemoBanner(this, view)
        container?.visibility = View.VISIBLE

    } else if (sharePrefrences.getBoolean("IS_FROM_PLAY_STORE", false)) {

        val removeAds = sharePrefrences.getBoolean("REMOVE_ADS_KEY", false)
        if (!removeAds && isShowAds) {
            if (container != null && container.childCount == 0) {
                val adView = AdView(this)

                adView.setAdSize(getAdaptiveBannerSize(this))
                adView.adUnitId = "YOUR_ADMOB_BANNER_UNIT_ID"
                container.removeAllViews()
                container.addView(adView)
                container.visibility = View.VISIBLE
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)

                adView.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        // Emptying the container on failure sets childCount back to zero, so a
                        // later call can request again.
                        container.removeAllViews()
                    }

                    override fun onAdLoaded() {
                        // Preferences are read again because ads may have been removed while the
                        // request was in flight.
                        val removeAds = AppPref.instance.sharedPreferences
                            .getBoolean("REMOVE_ADS_KEY", false)
                        if (!removeAds && isShowAds) {
                            container.visibility = View.VISIBLE
                            super.onAdLoaded()
                        } else {
                            container.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            container?.visibility = View.GONE
        }
    }
}

/**
 * Shows the cached interstitial under the same flags. If nothing has loaded yet, the call does
 * nothing and does not start a load.
 */
fun Activity.showInterstitial() {
    val sharePrefrences = AppPref.instance.sharedPreferences
    if (sharePrefrences.getBoolean("IS_FROM_PLAY_STORE", false)) {
        val removeAds = sharePrefrences.getBoolean("REMOVE_ADS_KEY", false)
        if (!removeAds && isShowAds) {
            interstitialAd?.show(this)
        }
    }

}


/**
 * Requests one native ad and hands it to inflateNativeAd, where isAppExit picks the large layout
 * over the inline one. The demo branch adds its view to whatever the container already holds, and
 * if "IS_FROM_PLAY_STORE" is false as well, the container is left untouched.
 */
fun Activity.displayNativeAd(
    flNativeAdView: ViewGroup,
    isAppExit: Boolean
) {
    val sharePrefrences = AppPref.instance.sharedPreferences
    if (sharePrefrences.getBoolean("isStatusChanged", false)) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.layout_demo_banner,
            flNativeAdView,
            false
        )
        flNativeAdView.addView(view)
        setDataToDemoBanner(this, view)
        flNativeAdView.visibility = View.VISIBLE
    } else if (sharePrefrences.getBoolean("IS_FROM_PLAY_STORE", false)) {

        val removeAds = sharePrefrences.getBoolean("REMOVE_ADS_KEY", false)

        if (!removeAds && isShowAds) {
            val builder =
                AdLoader.Builder(this, "YOUR_ADMOB_NATIVE_UNIT_ID").forNativeAd { ad ->
                    inflateNativeAd(
                        isAppExit,
                        this,
                        flNativeAdView,
                        ad
                    )

                }
            // Video creatives in the native ad start muted.
            val videoOptions =
                VideoOptions.Builder()
                    .setStartMuted(true).build()

            val adOptions =
                NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(adOptions)
            val loader = builder.build()
            val request = AdRequest.Builder().build()
            loader.loadAd(request)

        } else {
            flNativeAdView.visibility = View.GONE
        }
    }


}


/**
 * Runs when a native ad arrives. The flags are checked again here because they may have changed
 * during loading. If ads are now off, the container is hidden and the new ad is neither stored nor
 * displayed.
 */
private fun inflateNativeAd(
    isAppExit: Boolean,
    activity: Activity,
    flNativeAdView: ViewGroup,
    adFromGoogle: NativeAd
) {
    val removeAds = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
    if (!removeAds && isShowAds) {
        val inflater = activity.layoutInflater
        // Both layouts are inflated without a parent, and the cast requires each layout's root to
        // be a NativeAdView.
        val adView = if (isAppExit) {
            inflater.inflate(R.layout.ad_unified_big, null) as NativeAdView
        } else {
            inflater.inflate(R.layout.ad_unified_inside, null) as NativeAdView
        }

        // Destroy the previous ad before setting a new one
        nativeAd?.destroy()
        nativeAd = adFromGoogle

        populateNativeAdView(adFromGoogle, adView)
        flNativeAdView.visibility = View.VISIBLE
        // Old children are removed so that the container holds only this ad.
        flNativeAdView.removeAllViews()
        flNativeAdView.addView(adView)
    } else {
        flNativeAdView.visibility = View.GONE
    }
}


/**
 * Follows the same flow as showAdaptiveBanner, but at the fixed medium rectangle size of 300x250
 * dp. The container is made visible only inside onAdLoaded, never before the request.
 */
fun Context.showMediumRectangleBanner(container: RelativeLayout?) {
    val sharePrefrences = AppPref.instance.sharedPreferences
    if (sharePrefrences.getBoolean("isStatusChanged", false)) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.layout_demo_banner,
            container,
            false
        )
        container?.removeAllViews()
        container?.addView(view)
        setDataToDemoBanner(this, view)
        container?.visibility = View.VISIBLE
    } else if (sharePrefrences.getBoolean("IS_FROM_PLAY_STORE", false)) {
        val removeAds = sharePrefrences.getBoolean("REMOVE_ADS_KEY", false)
        if (!removeAds && isShowAds) {
            if (container != null && container.childCount == 0) {
                val adView = AdView(this)
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                adView.adUnitId = "YOUR_ADMOB_MEDIUM_RECTANGLE_UNIT_ID"
                container.removeAllViews()
                container.addView(adView)
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
                adView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        val removeAds = AppPref.instance.sharedPreferences
                            .getBoolean("REMOVE_ADS_KEY", false)
                        if (!removeAds && isShowAds) {
                            container.visibility = View.VISIBLE
                            super.onAdLoaded()
                        } else {
                            container.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            container?.visibility = View.GONE
        }
    }
}


/**
 * Registers each asset view with the NativeAdView so the SDK can attribute clicks and impressions.
 * It fills the assets the ad provides and hides the missing ones. setNativeAd is called last,
 * after every asset view has been assigned.
 */
private fun populateNativeAdView(
    nativeAd: NativeAd,
    adView: NativeAdView
) {
    adView.mediaView = adView.findViewById(R.id.ad_media)
    adView.headlineView = adView.findViewById<View>(R.id.tvAdHeadline)

    adView.bodyView = adView.findViewById<View>(R.id.tvAdBody)
    adView.callToActionView = adView.findViewById<View>(R.id.tvAdCallToAction)
    adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)
    adView.priceView = adView.findViewById<View>(R.id.tvAdPrice)

    adView.starRatingView = adView.findViewById(R.id.ad_stars)
    adView.storeView = adView.findViewById<View>(R.id.tvAdStore)
    adView.advertiserView = adView.findViewById<View>(R.id.tvAdvertiser)



    (adView.headlineView as TextView).text = nativeAd.headline

    val body = nativeAd.body
    // Missing body and call-to-action use INVISIBLE, which keeps their space, while the other
    // optional assets below use GONE.
    if (body == null) {
        adView.bodyView?.visibility = View.INVISIBLE
    } else {
        adView.bodyView?.visibility = View.VISIBLE
        (adView.bodyView as TextView).text = nativeAd.body
    }

    if (nativeAd.callToAction == null) {
        adView.callToActionView?.visibility = View.INVISIBLE
    } else {
        adView.callToActionView?.visibility = View.VISIBLE
        (adView.callToActionView as AppCompatTextView).text = nativeAd.callToAction
    }

    if (nativeAd.icon == null) {
        adView.iconView?.visibility = View.GONE
    } else {
        (adView.iconView as ImageView).setImageDrawable(
            nativeAd.icon?.drawable
        )
        adView.iconView?.visibility = View.VISIBLE
    }

    if (nativeAd.price == null) {
        adView.priceView?.visibility = View.GONE
    } else {
        adView.priceView?.visibility = View.VISIBLE
        (adView.priceView as TextView).text = nativeAd.price
    }

    if (nativeAd.store == null) {
        adView.storeView?.visibility = View.GONE
    } else {
        adView.storeView?.visibility = View.VISIBLE
        (adView.storeView as TextView).text = nativeAd.store
    }

    val starRating = nativeAd.starRating
    if (starRating == null) {
        adView.starRatingView?.visibility = View.GONE
    } else {
        (adView.starRatingView as RatingBar).rating = starRating.toFloat()
        adView.starRatingView?.visibility = View.VISIBLE
    }

    if (nativeAd.advertiser == null) {
        adView.advertiserView?.visibility = View.GONE
    } else {
        (adView.advertiserView as TextView).text = nativeAd.advertiser
        adView.advertiserView?.visibility = View.VISIBLE
    }

    adView.setNativeAd(nativeAd)
}


/**
 * Starts an asynchronous load of one interstitial unless one is already cached. The result arrives
 * in the callback, not as a return value.
 */
fun Context.loadInterstitial() {
    val sharePrefrences = AppPref.instance.sharedPreferences
    if (sharePrefrences.getBoolean("IS_FROM_PLAY_STORE", false)) {
        val removeAds = sharePrefrences.getBoolean("REMOVE_ADS_KEY", false)
        if (!removeAds && isShowAds) {
            if (interstitialAd != null) {
                return
            }
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID", adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        setInterstitialAd(interstitialAd)
                        // The full-screen callback must be attached here, after the ad is stored,
                        // because attachFullScreenCallback works on the shared interstitialAd
                        // field. It holds the application, not the screen that loaded the ad.
                        this@loadInterstitial.applicationContext.attachFullScreenCallback()
                    }

                    // Clearing the cache on failure lets the next call try again.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        setInterstitialAd(null)
                    }
                })
        }
    }

}

/**
 * Sets the callback on whichever interstitial is cached at that moment, and does nothing when the
 * cache is empty.
 */
fun Context.attachFullScreenCallback() {
    interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            AdFlagStore.setFullScreenAdShowing(false)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AdFlagStore.setFullScreenAdShowing(false)
        }

        override fun onAdShowedFullScreenContent() {
            AdFlagStore.setFullScreenAdShowing(true)
            // The cache must be cleared before reloading, because loadInterstitial returns early
            // while it is non-null. The next request starts while the current ad is still on
            // screen.
            setInterstitialAd(null)
            this@attachFullScreenCallback.loadInterstitial()
        }
    }
}

/**
 * The adaptive size API takes a width in dp, so the pixel width is divided by the density. For
 * example, 1080 px at density 2.625 gives 411.43, which is truncated to 411.
 */
private fun getAdaptiveBannerSize(context: Context): AdSize {
    val displayMetrics = context.resources.displayMetrics
    val adWidthPixels = displayMetrics.widthPixels
    val adWidth = (adWidthPixels / displayMetrics.density).toInt()

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
}

private fun setDataToDemoBanner(context: Context, v: View) {
    val rlMain = v.findViewById<RelativeLayout>(R.id.rlMain)
    val ivLogo = v.findViewById<ImageView>(R.id.ivLogo)
    val tvDescription = v.findViewById<AppCompatTextView>(R.id.tvDescription)
    val tvName = v.findViewById<AppCompatTextView>(R.id.tvName)
    val tvNavigate = v.findViewById<AppCompatTextView>(R.id.tvNavigate)


    // AdDataLoader supplies a JSON string that Gson maps to AdDataResponse. If changeStatus is
    // null, the texts are set to null and the click does nothing.
    val data = AdDataLoader.getAdData(context)
    val adDataResponse = Gson().fromJson(data, AdDataResponse::class.java)
    val changeStatusData = adDataResponse.changeStatus


    // Glide reports load failures asynchronously, so this catch only covers exceptions thrown
    // while the request starts, such as when given a destroyed activity context.
    try {
        Glide.with(context).load(changeStatusData?.appLogo)
            .into(ivLogo)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    tvDescription.text = changeStatusData?.description
    // buttonText holds a name and an action separated by "##"; for example, "Open##Install"
    // becomes ["Open", "Install"]. dropLastWhile removes trailing empty pieces, so "Open##"
    // becomes ["Open"]. That has size 1, so the else branch shows the raw text "Open##".
    val nameAndAction = changeStatusData?.buttonText
        ?.split("##".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

    if (nameAndAction?.size == 2) {
        tvName.text = nameAndAction[0]
        tvNavigate.text = nameAndAction[1]
    } else {
        tvNavigate.text = changeStatusData?.buttonText
    }

    // Tapping anywhere on the banner root opens the Play Store URL from the same parsed response.
    rlMain.setOnClickListener { v ->
        onDemoBannerClick(adDataResponse, context, v)
    }
}

/**
 * Does nothing when changeStatus or its playStoreUrl is null.
 */
private fun onDemoBannerClick(adDataResponse: AdDataResponse, context: Context, v: View?) {
    val changeStatusData = adDataResponse.changeStatus
    if (changeStatusData != null) {
        val playStoreUrl = changeStatusData.playStoreUrl
        if (playStoreUrl != null) {
            openUrl(context, playStoreUrl)
        }
    }
}

/**
 * ACTION_VIEW passes the URL to whichever app handles it. An empty URL is skipped, and any
 * exception from starting the activity is ignored, so the tap simply has no effect.
 */
private fun openUrl(context: Context, url: String) {
    if (!TextUtils.isEmpty(url)) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
