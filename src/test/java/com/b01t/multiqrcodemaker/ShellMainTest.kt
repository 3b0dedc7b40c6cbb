/*
 * Checks the main screen of an install not marked as coming from the store. It covers each entry
 * and drawer item and the screen or page each one starts, and how back closes the drawer before it
 * opens the exit screen. opened runs a click, idles and takes the next started intent, so each
 * check sees only what that click started. select fires a drawer item by id. The rate and update
 * dialogs must lead to the store page for AppHost.PACKAGE.
 */
package com.b01t.multiqrcodemaker

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import app.ads.AdFlagStore
import com.b01t.multiqrcodemaker.activities.CreateQrActivity
import com.b01t.multiqrcodemaker.activities.LicenseDetailActivity
import com.b01t.multiqrcodemaker.activities.MainActivity
import com.b01t.multiqrcodemaker.activities.MyQrCodesActivity
import com.b01t.multiqrcodemaker.activities.ScanHistoryActivity
import com.b01t.multiqrcodemaker.activities.ScanQrCodeActivity
import com.common.module.activity.PrivacyPolicyActivity
import com.google.android.gms.ads.AdView
import com.module.activities.ExitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The main screen: its entries, toolbar, drawer items, the rules for a non-store install, back and exit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellMainTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every rate and update action must open this page.
     */
    private val store = "market://details?id=${AppHost.PACKAGE}"

    @Before
    fun setUp() {
        // Only the boot runs; unlike the billing tests, the install is not marked as coming from
        // the store.
        AppHost.boot()
    }

    private fun MainActivity.opened(click: () -> Unit): Intent {
        click()
        AppHost.idle()
        // Removed from Robolectric's queue, so a later call sees only what its own click started.
        return shadowOf(this).nextStartedActivity
    }

    private fun MainActivity.select(id: Int) = binding.navigationView.menu.performIdentifierAction(id, 0)

    @Test
    fun entriesToolbarAndDrawerItemsDoTheirJobs() {
        // The camera is granted so the scan entry opens the scanner without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = AppHost.start()
        with(main.binding) {
            assertEquals(ScanQrCodeActivity::class.java.name, main.opened { scanQrLayout.performClick() }.component?.className)
            assertEquals(CreateQrActivity::class.java.name, main.opened { createQrLayout.performClick() }.component?.className)
            assertEquals(MyQrCodesActivity::class.java.name, main.opened { myQrLayout.performClick() }.component?.className)
            assertEquals(ScanHistoryActivity::class.java.name, main.opened { historyText.performClick() }.component?.className)
            // The rate icon opens a dialog whose rate button leads to the store page.
            toolbar.rateIcon.performClick()
            assertEquals(store, main.opened { AppHost.clickInDialog(R.id.tvRateNow) }.dataString)
            toolbar.ivSettings.performClick()
            // Frames are run so the drawer's open state settles before it is read.
            AppHost.frames(main)
            assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START))
            main.select(R.id.navRate)
            assertEquals(store, main.opened { AppHost.clickInDialog(R.id.tvRateNow) }.dataString)
            // Share goes out through a chooser whose text starts with the share message.
            val share = main.opened { main.select(R.id.navShare) }
            assertEquals(Intent.ACTION_CHOOSER, share.action)
            assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
                .startsWith(main.getString(R.string.share_app_message)))
            // Check for update opens a dialog whose update button also leads to the store page.
            main.select(R.id.navCheckUpd)
            assertEquals(store, main.opened { AppHost.clickInDialog(R.id.tvUpdateNow) }.dataString)
            AppHost.frames(main)
            // Having run its items, the drawer must end closed.
            assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START))
        }
        main.select(R.id.navPrivacy)
        val policy = AppHost.follow(main, PrivacyPolicyActivity::class.java)
        // The privacy item opens a screen that loads its policy page into the web view.
        assertEquals("http://apps.example:8081/consent/policy/SampleApps", shadowOf(policy.findViewById<View>(R.id.wvAll) as android.webkit.WebView).lastLoadedUrl)
        main.select(R.id.navLicense)
        val licences = AppHost.follow(main, LicenseDetailActivity::class.java)
        AppHost.screenshot(licences, "shell-licences")
        assertEquals("file:///android_asset/license/licenses.html", shadowOf(licences.binding.wvAll).lastLoadedUrl)
        // The licence page loaded from assets must exist and contain HTML.
        assertTrue(app.assets.open("license/licenses.html").reader().readText().contains("<html", ignoreCase = true))
        assertEquals(main.getString(R.string.license_credits), licences.binding.tvToolbarTitle.text.toString())
        // ivSettings acts as the licence screen's back and finishes it.
        licences.binding.ivSettings.performClick()
        assertTrue(licences.isFinishing)
    }

    @Test
    fun nonStoreInstallHidesPurchaseAndConsentAndBackLeadsToExit() {
        // Read before start, so the equality below shows that this install requested no banner.
        val loads = AdView.loads
        val main = AppHost.start()
        with(main.binding) {
            assertEquals(View.GONE, toolbar.inAppIcon.visibility)
            assertFalse(navigationView.menu.findItem(R.id.navInApp).isVisible)
            assertFalse(navigationView.menu.findItem(R.id.navConsent).isVisible)
            assertEquals(View.GONE, adsBanner.bannerContainer.visibility)
            assertEquals(loads, AdView.loads)
            toolbar.ivSettings.performClick()
            AppHost.frames(main)
            assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START))
            AppHost.screenshot(main, "shell-drawer")
            // With the drawer open, back only closes it and starts nothing.
            main.onBackPressed()
            AppHost.frames(main)
            assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START))
            assertNull(shadowOf(main).peekNextStartedActivity()?.component)
        }
        // With the drawer closed, back opens the exit screen. No finishes it with the exit result
        // code and leaves main open.
        main.onBackPressed()
        val stay = AppHost.follow(main, ExitActivity::class.java)
        stay.findViewById<View>(R.id.btnNo).performClick()
        assertTrue(stay.isFinishing)
        assertEquals(AdFlagStore.exitResultCode(), shadowOf(stay).resultCode)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        val leave = AppHost.follow(main, ExitActivity::class.java)
        AppHost.screenshot(leave, "shell-exit")
        // A second back reopens the exit screen, and Yes finishes it.
        leave.findViewById<View>(R.id.btnYes).performClick()
        assertTrue(leave.isFinishing)
    }
}
