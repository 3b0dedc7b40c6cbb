// Stand-in for Firebase Cloud Messaging (not served here): the service push messages arrive at.
// No push service is reachable; whatever plays the host (a test, the start) hands a message to
// onMessageReceived itself.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
