/*
 * Starts the app from the splash screen under Robolectric with native graphics, so screenshots
 * show real drawing, and follows each screen started along the way. One test runs splash, then
 * main, then demo, then main again, against the local AdServer. Another shows the splash going
 * straight to the demo when offline with a stored changed status. The last checks that backing out
 * of the splash, or stopping it, exits the process, which a SecurityManager turns into a catchable
 * exception.
 */
package com.b01t.multiqrcodemaker

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import adserver.AdServer
import app.ads.AdDataLoader
import com.b01t.multiqrcodemaker.activities.DemoActivity
import com.b01t.multiqrcodemaker.activities.MainActivity
import com.b01t.multiqrcodemaker.activities.SplashActivity
import com.b01t.multiqrcodemaker.datalayers.retrofit.RetrofitProvider
import com.common.module.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.security.Permission

/** The start: the splash runs out into the main screen (also the README's way to run the app). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHost.boot()
    }

    @Test
    fun splashRunsOutIntoMainScreen() {
        // AdServer.url starts the local HTTP server on its first call. Its URL becomes the ads
        // base URL, so the main screen's fetch gets the bundled ads.json.
        System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, AdServer.url())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.idle()
        AppHost.screenshot(splash, "1-splash")
        assertEquals("Version 1.0.1", splash.binding.appVersionText.text.toString())
        // The longer idle lets the splash's timed hand-off to the main screen happen before it is
        // followed.
        AppHost.idle(4)
        val main = AppHost.follow(splash, MainActivity::class.java)
        AppHost.idle()
        AppHost.screenshot(main, "2-main")
        with(main.binding) {
            // All four entry points must be visible on the main screen.
            for (entry in listOf(scanQrLayout, createQrLayout, myQrLayout, historyText)) assertTrue(entry.visibility == View.VISIBLE)
        }
        // The main screen's server-ads fetch reaches the stand-in ad server, whose changed status opens the demo screen.
        AppHost.waitFor("server ads") { main.isFinishing }
        val demo = AppHost.follow(main, DemoActivity::class.java)
        AppHost.screenshot(demo, "3-demo")
        assertEquals("Install", demo.binding.tvNavigate.text.toString())
        demo.binding.tvSkip.performClick()
        val back = AppHost.follow(demo, MainActivity::class.java)
        AppHost.idle()
        AppHost.screenshot(back, "4-main-after-demo")
    }

    @Test
    fun offlineWithChangedStatusOpensDemo() {
        // The saved ad data and stored flag are what an earlier fetch would leave. With no active
        // network, the splash must still go to the demo, whose button text is the part after ##.
        AdDataLoader.saveAdData(app, """{"changeStatus":{"description":"Try it","buttonText":"Other##Get"},"data":[{}]}""")
        AppPref.instance.setValue("isStatusChanged", true)
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.idle(4)
        val demo = AppHost.follow(splash, DemoActivity::class.java)
        assertTrue(splash.isFinishing)
        assertEquals("Get", demo.binding.tvNavigate.text.toString())
    }

    @Test
    fun leavingTheSplashEarlyEndsTheApp() {
        val before = System.getSecurityManager()
        // checkPermission is left empty so that installing this manager and every other check
        // pass. Only checkExit throws, turning an exit into a SecurityException the test can
        // catch.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            val back = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            assertThrows(SecurityException::class.java) { back.onBackPressed() }
            val stop = Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Stopping the splash, as when leaving it for another app, also exits, and by then the
            // activity is finishing.
            assertThrows(SecurityException::class.java) { stop.pause().stop() }
            assertTrue(stop.get().isFinishing)
        } finally {
            // Restored in finally so later tests in the same JVM do not run under the throwing
            // manager.
            System.setSecurityManager(before)
        }
    }
}
