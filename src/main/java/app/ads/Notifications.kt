/*
 * Builds and posts notifications that open something when tapped. showNotification makes sure the
 * channel exists on Android 8.0 and later, wraps the caller's intent in a PendingIntent and posts
 * the result under notificationId. createSplashIntent supplies an intent that starts the app again
 * at its splash screen.
 */
package app.ads

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.b01t.multiqrcodemaker.R
import com.b01t.multiqrcodemaker.activities.SplashActivity

/**
 * Posts a notification on channelId (created on first use) whose tap starts the given intent.
 */
fun showNotification(
    context: Context,
    channelId: String,
    notificationId: Int,
    title: String,
    body: String,
    intent: Intent
) {
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Channels exist only from API 26. The lookup means the channel is created once and then
    // reused, with the app name as its user-visible name.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        notificationManager.getNotificationChannel(channelId) == null
    ) {
        val channel = NotificationChannel(
            channelId,
            context.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
    }

    // notificationId is also the request code, so notifications with different ids keep separate
    // pending intents. FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the same
    // id.
    val pendingIntent = PendingIntent.getActivity(
        context,
        notificationId,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(context.applicationInfo.icon)
        .setContentTitle(title)
        .setContentText(body)
        .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .build()

    // Posting again with the same id replaces the earlier notification.
    notificationManager.notify(notificationId, notification)
}

/**
 * An intent that opens the splash screen in a fresh task, for notifications.
 */
fun createSplashIntent(context: Context): Intent {
    return Intent(context, SplashActivity::class.java).apply {
        // NEW_TASK with CLEAR_TASK drops any existing task of the app, so the splash screen starts
        // on an empty back stack.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
}
