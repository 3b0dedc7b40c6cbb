// Stand-in for Google Mobile Ads (not served here): the errors a load or a full-screen ad reports.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

/**
 * Unlike the SDK's AdError, this one has no domain or cause, only a code and a message.
 */
open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

/** No ad network is reachable here: every load ends in this error, delivered on the main looper. */
internal object NoAdNetwork {
    private const val NETWORK_ERROR = 2

    fun failLater(onFailed: (LoadAdError) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            onFailed(LoadAdError(NETWORK_ERROR, "No ad network is reachable"))
        }
    }
}
