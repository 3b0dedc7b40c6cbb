package support

import android.app.Application
import com.common.module.storage.AppPref

/**
 * Starts the support pieces before the app's own start-up runs: the preference store they read
 * is made ready here (AppPref.initialize keeps the first store when called again).
 */
object SupportInitializer {
    fun initialize(application: Application) {
        AppPref.initialize(application)
    }
}
