/*
 * Checks under Robolectric that the daily reminder and a push message each post one notification
 * whose tap opens the splash screen, and that neither posts anything once the ad-free purchase is
 * stored. Every test boots the app host first and reads notifications from the shadow
 * NotificationManager. Before buying ad-free, each test clears what was posted, so the final zero
 * count sees only what came after the purchase. The reminder test drives WorkManager by hand: it
 * checks the start request's initial delay, runs that request, then starts the periodic request it
 * enqueued.
 */
package com.b01t.multiqrcodemaker

import android.app.NotificationManager
import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase.PurchaseState
import com.b01t.multiqrcodemaker.activities.SplashActivity
import com.b01t.multiqrcodemaker.notification.push.service.FCMIntentService
import com.b01t.multiqrcodemaker.notification.workmanager.NotificationWorkManager
import com.b01t.multiqrcodemaker.notification.workmanager.NotificationWorkStart
import com.common.module.storage.AppPref
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.getMinutesUntilReminderTime
import java.util.UUID
import kotlin.concurrent.thread
import java.util.concurrent.TimeUnit

/** The daily reminder and push messages: notifications that open the splash, none for ad-free users. */
@RunWith(RobolectricTestRunner::class)
class ShellNotifyTest {
    /**
     * Getters, so each read goes to the application as it is at that moment, and posted is a fresh
     * list of everything the shadow manager holds.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val posted get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun setUp() {
        AppHost.boot()
    }

    private fun assertOpensSplash(title: String) {
        // single() throws unless exactly one notification was posted, so a duplicate post fails
        // here too.
        val notification = posted.single()
        assertEquals(title, notification.extras.getString("android.title"))
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    /** Runs enqueued work as WorkManager's scheduler would once its time has come. */
    private fun run(id: UUID) {
        // startWork runs the request by id at once, whatever its initial delay. The wait then
        // polls the stored WorkInfo until its state is finished (succeeded, failed or cancelled),
        // so the caller can assert on the outcome.
        WorkManagerImpl.getInstance(app).startWork(id.toString())
        AppHost.waitFor("work $id") { WorkManager.getInstance(app).getWorkInfoById(id).get().state.isFinished }
    }

    private fun buyAdFree() {
        // The purchase is granted through the billing client's test hook, and the app is started
        // so it can act on it. The assert fails at once if REMOVE_ADS_KEY was not stored.
        BillingClient.testGivePurchase(PurchaseState.PURCHASED, true)
        AppHost.start()
        assertTrue(AppPref.instance.getValue("REMOVE_ADS_KEY", false))
    }

    @Test
    fun mainScreenSchedulesTheReminderChainThatPostsTheReminder() {
        AppHost.start()
        val workManager = WorkManager.getInstance(app)
        // Starting the main screen is what enqueues this request, and single() fails if it was
        // enqueued zero times or more than once.
        val start = workManager.getWorkInfosByTag(NotificationWorkStart::class.java.name).get().single()
        var delay = 0L
        // The WorkSpec is read from WorkManager's Room database on another thread and joined,
        // since Room rejects main-thread queries by default. initialDelay is in milliseconds.
        thread { delay = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(start.id.toString())!!.initialDelay }.join()
        // The stored delay must be within one minute of the computed one. For example, 90 computed
        // minutes accepts 89 to 91, which absorbs truncation and the clock moving between
        // scheduling and this check.
        assertEquals(getMinutesUntilReminderTime().toDouble(), TimeUnit.MILLISECONDS.toMinutes(delay).toDouble(), 1.0)
        run(start.id)
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(start.id).get().state)
        val periodic = workManager.getWorkInfosForUniqueWork(NotificationWorkManager::class.java.name).get().single()
        assertTrue(periodic.tags.contains(NotificationWorkManager::class.java.name))
        // This run is not awaited through run(), since a periodic request goes back to ENQUEUED
        // and never reaches a finished state; the wait is on the notification instead.
        WorkManagerImpl.getInstance(app).startWork(periodic.id.toString())
        AppHost.waitFor("reminder") { posted.isNotEmpty() }
        assertOpensSplash(app.getString(R.string.app_name))

        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        buyAdFree()
        // A fresh one-time request for the same worker is used so it can be awaited to the end.
        // With ad-free stored, the worker must finish without posting.
        val again = OneTimeWorkRequest.from(NotificationWorkManager::class.java)
        workManager.enqueue(again)
        run(again.id)
        assertEquals(0, posted.size)
    }

    @Test
    fun pushMessagePostsNotificationOpeningSplash() {
        // setupService creates the FCM service and runs its onCreate, so onMessageReceived can be
        // called directly.
        val service = Robolectric.setupService(FCMIntentService::class.java)
        // A message built from null must post nothing.
        service.onMessageReceived(RemoteMessage(null))
        assertEquals(0, posted.size)
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Sale", "Half price today")))
        assertOpensSplash("Sale")
        // Push notifications use their own channel: the package name followed by PUSH.
        assertEquals(app.packageName + "PUSH", posted.single().channelId)

        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        buyAdFree()
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Sale", "Half price today")))
        assertEquals(0, posted.size)
    }
}
