package com.b01t.multiqrcodemaker

import android.view.View
import com.b01t.multiqrcodemaker.activities.MainActivity
import com.b01t.multiqrcodemaker.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start: the splash runs out into the main screen (also the README's way to run the app). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun splashRunsOutIntoMainScreen() {
        AppHost.boot()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.idle()
        AppHost.screenshot(splash, "1-splash")
        assertEquals("Version 1.0.1", splash.binding.appVersionText.text.toString())
        AppHost.idle(4)
        val main = AppHost.follow(splash, MainActivity::class.java)
        AppHost.idle()
        AppHost.screenshot(main, "2-main")
        with(main.binding) {
            for (entry in listOf(scanQrLayout, createQrLayout, myQrLayout, historyText)) assertTrue(entry.visibility == View.VISIBLE)
        }
    }
}
