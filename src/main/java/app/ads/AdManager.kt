package app.ads

import android.app.Application

/**
 * Refreshes the app's ads when it comes back from the background: a new interstitial is loaded
 * when ads are allowed for a store install.
 */
class AdManager private constructor(private val application: Application) {

    fun refreshAds(isFromPlayStore: Boolean, isFromBackground: Boolean, adsAllowed: Boolean) {
        // All three must hold. A cold start (isFromBackground false) loads nothing here.
        if (isFromPlayStore && isFromBackground && adsAllowed) {
            application.loadInterstitial()
        }
    }

    companion object {
        /**
         * This is one instance per process. The first Application passed is kept, and later
         * arguments are ignored.
         */
        private var adManager: AdManager? = null

        /** Null only when no application is given. */
        fun getInstance(application: Application?): AdManager? {
            if (application == null) return null
            return adManager ?: AdManager(application).also { adManager = it }
        }
    }
}
