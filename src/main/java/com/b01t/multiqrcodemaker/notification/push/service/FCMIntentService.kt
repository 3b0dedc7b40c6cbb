/*
 * Turns incoming push messages into local notifications. onMessageReceived first sets a channel id
 * and a notification id in fields, and then sendOtherNotification reads those fields. It picks a
 * launch intent based on whether the app is visible, and it posts the notification only when the
 * stored REMOVE_ADS_KEY flag is false. The fields must be set before sendOtherNotification runs,
 * and the order of calls in onMessageReceived does that.
 */
package com.b01t.multiqrcodemaker.notification.push.service

import android.content.Intent
import app.ads.showNotification
import com.b01t.multiqrcodemaker.activities.SplashActivity
import com.b01t.multiqrcodemaker.application.BaseApplication
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Date
import java.util.Random

class FCMIntentService : FirebaseMessagingService() {
    private var channelId: String? = null
    private var notificationId = 0
    private fun sendOtherNotification(message: RemoteMessage) {
        // Messages with no notification payload, such as data-only messages, are dropped here.
        message.notification ?: return
        val title = message.notification?.title
        val body = message.notification?.body
        // Defaults to true, so if reading the visibility flag throws, the splash intent is still
        // used.
        var isVisible: Boolean = true
        try {
            isVisible = BaseApplication.isAppVisible
        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        }

        val intent = if (isVisible) {
            Intent(applicationContext, SplashActivity::class.java)
        } else {
            Intent()
        }

        val removeAds: Boolean = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (!removeAds) {
            // Nothing is posted unless the channel, title and body are all present.
            if (channelId != null && title != null && body != null) {
                showNotification(
                    this,
                    channelId!!,
                    notificationId,
                    title,
                    body,
                    intent
                )
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        channelId = packageName + "PUSH"
        try {
            // Seconds since the epoch, reduced modulo Int.MAX_VALUE so the value fits in an Int:
            // 1,700,000,000,123 ms gives 1,700,000,000.
            notificationId = (Date().time / 1000 % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback id lies in 10..9008, because nextInt(8999) returns 0..8998.
            notificationId = Random().nextInt(8999) + 10
        }
        sendOtherNotification(message)
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
    }
}
