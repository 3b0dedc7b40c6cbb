// Stand-in for Firebase Cloud Messaging (not served here): a push message, which a test or the
// start builds, e.g. RemoteMessage(RemoteMessage.Notification("Title", "Body")).
package com.google.firebase.messaging

class RemoteMessage(val notification: Notification?) {
    class Notification(val title: String?, val body: String?)
}
