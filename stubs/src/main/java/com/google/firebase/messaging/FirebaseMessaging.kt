// Stand-in for Firebase Cloud Messaging (not served here): this device's push registration. No
// push service is reachable; the registration holds a local token until it is deleted.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private var token: String? = UUID.randomUUID().toString()

    /** Whether this device still holds a push token (for tests to read). */
    val hasToken: Boolean
        get() = token != null

    /**
     * This completes at once, unlike the SDK's task, which completes later.
     */
    fun deleteToken(): Task<Void?> {
        token = null
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
