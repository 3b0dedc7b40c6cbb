/*
 * Runs the main screen's server-ads fetch against an okhttp MockWebServer and checks what each
 * kind of answer does. The dispatcher serves a small red PNG at /logo.png and gives every other
 * request the current answer, counting those requests in asked, so a test changes the reply by
 * swapping answer before it starts a screen. With a changed status, the main screen must finish
 * into the demo screen, whose Skip leads to a main screen holding one in-house banner. An error
 * reply, an isError body or a cleared base URL leaves the main screen in place.
 */
package com.b01t.multiqrcodemaker

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import com.b01t.multiqrcodemaker.activities.DemoActivity
import com.b01t.multiqrcodemaker.activities.MainActivity
import com.b01t.multiqrcodemaker.datalayers.retrofit.RetrofitProvider
import com.common.module.storage.AppPref
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream

/** Server ads: a changed status opens the demo screen and turns banners into the in-house banner. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellServerTest {
    /**
     * JUnit builds a new test instance per test, so each test has its own server, started in setUp
     * and shut down in tearDown.
     */
    private val server = MockWebServer()
    private val promo = "market://details?id=other.app"
    private var answer = MockResponse()
    /**
     * Volatile because the dispatcher increments it on MockWebServer's threads while the test
     * thread reads it.
     */
    @Volatile private var asked = 0

    @Before
    fun setUp() {
        AppHost.boot()
        // An 8x8 solid red bitmap encoded as PNG, served as the demo's app logo.
        val logo = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/logo.png") MockResponse().setBody(Buffer().write(logo)) else answer.also { asked++ }
        }
        server.start()
        // Set after start(), because url() needs the bound port; the requests asserted below
        // arrive here through this property.
        System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * A successful reply whose logo URL points back at this server. buttonText joins a title and a
     * button label with ##, which the demo shows as Other App and Install. The ads text is spliced
     * into the single data object, so an empty string gives data:[{}].
     */
    private fun changeStatus(ads: String) = MockResponse().setBody(
        """{"isError":false,"changeStatus":{"appLogo":"${server.url("/logo.png")}","description":"A second app",""" +
            """"buttonText":"Other App##Install","playStoreUrl":"$promo"},"data":[{$ads}]}"""
    )

    /** Lets the fetch the main screen started come back; true when the main screen gave way to the demo. */
    private fun answered(main: MainActivity, requests: Int): Boolean {
        // asked counts across the whole test, so requests is a running total. The 20 idles, 20 ms
        // apart (about 400 ms), give the reply time to be parsed and any screen change to happen.
        AppHost.waitFor("ads request $requests") { asked >= requests }
        repeat(20) { AppHost.idle(); Thread.sleep(20) }
        return main.isFinishing
    }

    @Test
    fun changedStatusOpensDemoWhoseSkipReturnsToMainWithDemoBanners() {
        AppHost.storeInstall()
        answer = changeStatus(""""adsOfThisCategory":[{"name":"x"}]""")
        val main = AppHost.start()
        assertTrue(answered(main, 1))
        // takeRequest yields requests in arrival order, so the first recorded one is the ads query
        // carrying the app key.
        assertEquals("/ads?appKey=YOUR_APP_KEY", server.takeRequest().path)
        assertTrue(AppPref.instance.getValue("isStatusChanged", false))
        val demo = AppHost.follow(main, DemoActivity::class.java)
        // The demo loads its logo from the URL in the reply, which is the server's second request.
        AppHost.waitFor("logo") { server.requestCount == 2 }
        assertEquals("/logo.png", server.takeRequest().path)
        AppHost.screenshot(demo, "shell-demo")
        with(demo.binding) {
            assertEquals("Other App", tvTitle.text.toString())
            assertEquals("Install", tvNavigate.text.toString())
            assertEquals("A second app", tvDescription.text.toString())
            // nextStartedActivity consumes the store intent, so the intent that Skip starts is the
            // next one left to peek at.
            tvNavigate.performClick()
            val store = shadowOf(demo).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals(promo, store.dataString)
            tvSkip.performClick()
        }
        // peek leaves the Skip intent queued, so mainAfterDemo can build the main screen from it,
        // comeFromDemo extra included.
        assertTrue(shadowOf(demo).peekNextStartedActivity().hasExtra("comeFromDemo"))
        // The answer is still a changed status, yet this main screen must make a second request
        // and stay open.
        val back = mainAfterDemo(demo) { assertFalse(answered(it, 2)) }
        assertNull(shadowOf(back).peekNextStartedActivity()?.component)
        val banners = back.binding.adsBanner.bannerContainer
        AppHost.screenshot(back, "shell-demo-banner")
        assertEquals("Other App", banners.findViewById<TextView>(R.id.tvName).text.toString())
        // Clicking the banner's root layout opens the same store URL as the demo's install button.
        banners.findViewById<android.view.View>(R.id.rlMain).performClick()
        assertEquals(promo, shadowOf(back).nextStartedActivity.dataString)
    }

    /** The main screen the demo's Skip opens, come back to three times from other screens: one demo banner. */
    private fun mainAfterDemo(demo: DemoActivity, opened: (MainActivity) -> Unit = {}): MainActivity {
        // opened runs right after setup, so the caller can check the first fetch before any return
        // cycle.
        val screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(demo).nextStartedActivity).setup()
        opened(screen.get())
        repeat(3) { // each return lays the screen out anew
            // Each cycle goes away and comes back through the full lifecycle. The child count
            // after three cycles shows the banner is not added again on a return.
            screen.pause().stop().restart().start().resume()
            screen.get().window.decorView.requestLayout()
            AppHost.idle()
        }
        assertEquals(1, screen.get().binding.adsBanner.bannerContainer.childCount)
        return screen.get()
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for the medium rectangle banner
    fun errorOrNoAnswerChangesNothing() {
        answer = MockResponse().setResponseCode(500)
        assertFalse(answered(AppHost.start(), 1))
        // Even with a changeStatus block, an isError reply must neither open the demo nor store
        // the changed flag.
        answer = MockResponse().setBody("""{"isError":true,"changeStatus":{"description":"x"},"data":[{}]}""")
        assertFalse(answered(AppHost.start(), 2))
        assertFalse(AppPref.instance.getValue("isStatusChanged", false))
        // With the URL property cleared, the third main screen must make no request: asked stays
        // at 2 after about 200 ms of idling.
        System.clearProperty(RetrofitProvider.BASE_URL_PROPERTY)
        val quiet = AppHost.start()
        repeat(10) { AppHost.idle(); Thread.sleep(20) }
        assertEquals(2, asked)
        assertFalse(quiet.isFinishing)
        // A changed status without ads is stored as changed: the demo screen and banners it brings still show.
        System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, server.url("/").toString())
        AppHost.storeInstall()
        answer = changeStatus("")
        val main = AppHost.start()
        // asked also counts the two earlier requests, so the third is the one to wait for.
        assertTrue(answered(main, 3))
        val demo = AppHost.follow(main, DemoActivity::class.java)
        demo.binding.tvSkip.performClick()
        // After Skip, the main screen must still hold exactly one banner.
        mainAfterDemo(demo)
    }
}
