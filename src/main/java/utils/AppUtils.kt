package utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ui.binding.AppUpdateCheckDialogBinding
import app.ui.binding.BuyAdfreePendingDialogBinding
import app.ui.binding.InternetConnectionDialogBinding
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Installers counted as the store: the store app and its feedback installer. */
private val KNOWN_STORE_INSTALLERS = listOf("com.android.vending", "com.google.android.feedback")

/** Hour of the day (24 h) of the daily reminder. */
private const val REMINDER_HOUR = 10

/** True when the active network is connected. */
fun isInternetAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network gives null, which counts as not connected.
    @Suppress("DEPRECATION")
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

/** True when the app was installed by a known store. */
fun isInstalledFromKnownStore(context: Context): Boolean {
    return try {
        @Suppress("DEPRECATION")
        val installer = context.packageManager.getInstallerPackageName(context.packageName)
        // Null means no installer is recorded, as for apps installed outside a store, and counts
        // as not from the store.
        installer != null && installer in KNOWN_STORE_INSTALLERS
    } catch (e: Exception) {
        // An unknown package name throws, and any failure counts as not from the store.
        e.printStackTrace()
        false
    }
}

/** Opens this app's page in the system settings; the result comes back with requestCode. */
fun openAppSettings(activity: Activity, requestCode: Int) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // A package: URI selects this app's details page.
        data = Uri.fromParts("package", activity.packageName, null)
    }
    activity.startActivityForResult(intent, requestCode)
}

/**
 * Whole minutes from now until the next reminder time (today's if still ahead, else tomorrow's).
 */
fun getMinutesUntilReminderTime(): Long {
    val now = Calendar.getInstance()
    val reminder = (now.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, REMINDER_HOUR)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // At exactly 10:00:00.000 the reminder is not after now, so it moves to tomorrow and the
    // result is 1440 minutes.
    if (!reminder.after(now)) {
        reminder.add(Calendar.DAY_OF_MONTH, 1)
    }
    // Truncates, so at 09:59:30 the result is 0. Across a daylight-saving change the result can be
    // up to 60 minutes shorter or longer than the wall-clock gap.
    return TimeUnit.MILLISECONDS.toMinutes(reminder.timeInMillis - now.timeInMillis)
}

private fun appStoreWebUrl(context: Context) =
    "https://play.google.com/store/apps/details?id=" + context.packageName

/** Opens this app's store page: the store app if there is one, else the web page. */
fun openPlayStore(context: Context) {
    try {
        // The market: scheme needs a store app; without one, this throws
        // ActivityNotFoundException.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        )
    } catch (e: ActivityNotFoundException) {
        try {
            // If nothing handles the web page either, the error is only logged.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appStoreWebUrl(context))))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}

/** Shares the message and this app's store link as plain text. */
fun shareApp(context: Context, message: String) {
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, message + "\n" + appStoreWebUrl(context))
    }
    // A null chooser title uses the system's default.
    context.startActivity(Intent.createChooser(shareIntent, null))
}

/** The "no internet" dialog; the close icon dismisses it. */
fun showInfoDialog(activity: Activity) {
    val binding = InternetConnectionDialogBinding.inflate(activity.layoutInflater)
    val dialog = createShellDialog(activity, binding.root, true)
    binding.closeButton.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/** The "purchase pending" dialog; only its button closes it. */
fun showNonCancelableDialog(activity: Activity) {
    val binding = BuyAdfreePendingDialogBinding.inflate(activity.layoutInflater)
    // Not cancelable, so back and outside taps do nothing and the button is the only way out.
    val dialog = createShellDialog(activity, binding.root, false)
    binding.buyText.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/** The "check for update" dialog; "update now" opens the store page. */
fun showUpdateDialog(activity: Activity) {
    val binding = AppUpdateCheckDialogBinding.inflate(activity.layoutInflater)
    val dialog = createShellDialog(activity, binding.root, true)
    binding.closeButton.setOnClickListener { dialog.dismiss() }
    binding.updateNowText.setOnClickListener {
        dialog.dismiss()
        openPlayStore(activity)
    }
    dialog.show()
}

/** A title-less dialog around one of the app's dialog layouts, which draw their own background. */
internal fun createShellDialog(context: Context, view: View, cancelable: Boolean = true): Dialog {
    val dialog = Dialog(context)
    // Must come before setContentView, because the window rejects feature requests once content is
    // set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(view)
    dialog.setCancelable(cancelable)
    // The layouts draw their own background and corners.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Set after the content so the dialog spans the screen width instead of the default dialog
    // width.
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return dialog
}
