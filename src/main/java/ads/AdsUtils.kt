package ads

import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Once ads are removed, the push token is deleted so ad-free users get no more push messages.
 */
fun deleteTokenIfAdsRemoved() {
    // The flag is read as false when it was never written, so the token is kept until ad removal
    // has been recorded.
    if (AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
        FirebaseMessaging.getInstance().deleteToken()
    }
}
