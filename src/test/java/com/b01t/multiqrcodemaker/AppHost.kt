package com.b01t.multiqrcodemaker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.ads.AdHelper
import com.android.billingclient.api.BillingClient
import com.b01t.multiqrcodemaker.activities.MainActivity
import com.b01t.multiqrcodemaker.activities.SplashActivity
import com.b01t.multiqrcodemaker.datalayers.retrofit.RetrofitProvider
import com.common.module.storage.AppPref
import com.google.android.ump.UserMessagingPlatform
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The phone's part that Robolectric leaves out: the manifest's providers, the sticky connectivity
 * broadcast, and screenshots of what the app shows (into the folder of the "screens" property).
 */
object AppHost {
    const val PACKAGE = "com.b01t.multiqrcodemaker"

    /** A first start of the app (see [reset]) with the manifest's providers installed. */
    fun boot() {
        reset()
        // WorkManager keeps the instance of an earlier test's application in statics.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$PACKAGE.androidx-startup")
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "$PACKAGE.lifecycle-process")
        // androidx.startup starts each initializer once per sandbox: later tests start WorkManager here.
        if (WorkManagerImpl.getInstance() == null) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        }
        // Sticky, so receivers the app registers later still get this intent when they register.
        RuntimeEnvironment.getApplication()
            .sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun idle(seconds: Long = 1) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    /** Lets animations run: draws [activity] frame by frame (views move on in computeScroll while drawn). */
    fun frames(activity: Activity, count: Int = 40) {
        // A 1×1 target is enough, because drawing here only drives animations and computeScroll;
        // no pixels are kept.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        repeat(count) {
            // 16 ms is about one frame at 60 Hz, so the default 40 frames run about 640 ms of
            // animation.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            activity.window.decorView.draw(canvas)
        }
    }

    /**
     * A first start: no purchase, consent defaults, no stored preferences, ads off, no ads server,
     * nothing bound to the camera (Robolectric keeps statics across the tests of one sandbox).
     */
    private fun reset() {
        BillingClient.testReset()
        UserMessagingPlatform.testReset()
        // commit rather than apply, so the preferences are cleared before the app first reads
        // them.
        AppPref.instance.sharedPreferences.edit().clear().commit()
        AdHelper.setShowAds(false)
        System.clearProperty(RetrofitProvider.BASE_URL_PROPERTY)
        // The camera provider is a static that outlives each test, so cameras bound by an earlier
        // test's screens are unbound here by emptying its "bound" map.
        val camera = ReflectionHelpers.getStaticField<Any>(ProcessCameraProvider::class.java, "instance")
        ReflectionHelpers.getField<MutableMap<*, *>>(camera, "bound").clear()
    }

    /** The app as installed by the store. */
    @Suppress("DEPRECATION")
    fun storeInstall() = RuntimeEnvironment.getApplication().packageManager
        .setInstallerPackageName(PACKAGE, "com.android.vending")

    /** Opens the splash as the launcher does and lets it run out into the main screen. */
    fun start(seconds: Long = 4): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(seconds)
        // follow takes the started intent off the splash; the extra idle runs what the main screen
        // posted while starting.
        return follow(splash, MainActivity::class.java).also { idle() }
    }

    /** Runs the main looper while another thread (network, workers) works, until [done]. */
    fun waitFor(what: String, done: () -> Boolean) {
        // 200 rounds with a 50 ms sleep gives up after roughly 10 s of waiting.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Clicks the view with [id] in the dialog shown last. */
    fun clickInDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** Starts the activity the given one opened last, as the system would, and shows it. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        // Fails and names what was actually started when the activity opened another screen or
        // none (intent null).
        check(intent?.component?.className == type.name) { "expected ${type.simpleName}, got ${intent?.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        // The decor view must already be laid out, because createBitmap rejects a width or height
        // of 0.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Without the property, screenshots go to target/screens under the working directory.
        val file = File(System.getProperty("screens", "target/screens"), "$name.png")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
