/*
 * Runs as a periodic background job that posts one fixed reminder notification, with the app name
 * as its title and a string resource as its text, which opens the splash screen. It skips posting
 * when the stored REMOVE_ADS_KEY flag is true and returns success either way, so WorkManager does
 * not retry the job.
 */
package com.b01t.multiqrcodemaker.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.ads.createSplashIntent
import app.ads.showNotification
import com.b01t.multiqrcodemaker.R
import com.b01t.multiqrcodemaker.application.BaseApplication
import com.common.module.storage.AppPref

class NotificationWorkManager(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val channelId = context.packageName + "ANDROID"
        val intent = createSplashIntent(context)
        val title = context.resources.getString(R.string.app_name)
        val message = context.resources.getString(R.string.notification_description)


        val removeAds: Boolean = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (!removeAds) {
            // The id comes from the application object, which must be a BaseApplication or this
            // cast throws.
            showNotification(
                context,
                channelId,
                (applicationContext as BaseApplication).generateUniqueId(),
                title,
                message,
                intent
            )
        }

        return Result.success()
    }

}
