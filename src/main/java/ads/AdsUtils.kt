package ads

import android.content.Context
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessaging
import utils.isInternetAvailable as isNetworkAvailable

/** Same check as utils.isInternetAvailable. */
fun isInternetAvailable(context: Context): Boolean = isNetworkAvailable(context)

/**
 * Once ads are removed, the push token is deleted so ad-free users get no more push messages.
 */
fun deleteTokenIfAdsRemoved() {
    if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
        FirebaseMessaging.getInstance().deleteToken()
    }
}
