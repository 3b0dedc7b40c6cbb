package support

import android.app.Application

/**
 * Starts the support pieces before the app's own start-up runs. They need no start of their own:
 * the preference store they read is made ready by the application's next call, AppPref.initialize.
 */
object SupportInitializer {
    /**
     * Empty body: calling it has no effect on anything else.
     */
    fun initialize(application: Application) {}
}
