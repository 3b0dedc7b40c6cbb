package app.ads

import android.content.Context

/**
 * Keeps the last server-ad response (JSON) in its own preferences file.
 */
object AdDataLoader {
    private const val PREFERENCE_NAME = "ServerAdData"
    private const val AD_DATA_KEY = "AD_DATA"

    private fun preferences(context: Context) =
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    /** The saved JSON, or "{}" when nothing was saved. */
    fun getAdData(context: Context): String = preferences(context).getString(AD_DATA_KEY, null) ?: "{}"

    fun saveAdData(context: Context, json: String) {
        // apply() writes to disk in the background, but a read straight after already returns the
        // new JSON.
        preferences(context).edit().putString(AD_DATA_KEY, json).apply()
    }

    fun clearAdData(context: Context) {
        // After removal, getAdData returns "{}" again.
        preferences(context).edit().remove(AD_DATA_KEY).apply()
    }
}
