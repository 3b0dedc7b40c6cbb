package support

import android.app.Application

/**
 * The application base class of the support pieces; the app's application class extends it.
 */
open class BaseSupportApplication : Application()
