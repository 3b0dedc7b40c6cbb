/*
 * Sets up app-wide singletons when the process starts and watches the lifecycle of the whole
 * process rather than of one activity. When the app as a whole stops, it asks BillingActivity to
 * refresh on the next resume, unless a full-screen ad is showing.
 */
package com.b01t.multiqrcodemaker.application

import app.ads.AdFlagStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.b01t.multiqrcodemaker.activities.BillingActivity
import com.common.module.storage.AppPref
import com.common.module.utils.setBaseWindowDimensions
import java.util.Date
import java.util.Random
import support.BaseSupportApplication
import support.SupportInitializer

class BaseApplication : BaseSupportApplication(), LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                if (!AdFlagStore.isFullScreenAdShowing()) {
                    BillingActivity.setShouldRefreshOnResume(true)
                }
            }

            else -> {}
        }
    }

    companion object {
        var isAppVisible: Boolean = true
            private set

        lateinit var instance: BaseApplication
    }


    fun generateUniqueId(): Int {
        // Seconds since the epoch, wrapped into Int range: 5,000,000,000,000 ms gives
        // 5,000,000,000 s, and that modulo 2,147,483,647 is 705,032,706. Two calls within the same
        // second return the same value.
        return try {
            (Date().time / 1000L % Integer.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback range is 10 to 9008.
            Random().nextInt(8999) + 10
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        SupportInitializer.initialize(this)
        AppPref.initialize(this)
        setBaseWindowDimensions(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

}
