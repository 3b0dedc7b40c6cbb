/*
 * A one-shot worker that schedules NotificationWorkManager to run every 12 hours, but only while
 * the device has a network connection. The request is enqueued as unique work named after the
 * worker class, so running this starter again does not stack duplicate schedules.
 */
package com.b01t.multiqrcodemaker.notification.workmanager

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

class NotificationWorkStart(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // The tag equals the unique work name, so the job can be looked up by either one.
        val periodicWorkRequest: PeriodicWorkRequest = PeriodicWorkRequest
            .Builder(
                NotificationWorkManager::class.java,
                12,
                TimeUnit.HOURS
            )
            .addTag(NotificationWorkManager::class.java.name)
            .setConstraints(constraints)
            .build()

        val workManager = WorkManager.getInstance(applicationContext)
        // KEEP leaves an already scheduled job and its timing untouched, so only the first enqueue
        // under this name takes effect.
        workManager.enqueueUniquePeriodicWork(
            NotificationWorkManager::class.java.name,
            ExistingPeriodicWorkPolicy.KEEP,  // there are other policy to define here
            periodicWorkRequest
        )



        return Result.success()
    }

}
