/*
 * Checks what a store install does with the ad-free purchase, the consent form and ads. The tests
 * drive MainActivity, SplashActivity and ScanResultActivity while reading AppPref flags and
 * counters kept on the billing, ads, consent and messaging classes. setUp boots the host and marks
 * the install as coming from the store. Each test sets the billing or consent answers first, then
 * starts screens and clicks through dialogs. Counters read before and after an action show which
 * ad loads and purchase flows it caused.
 */
package com.b01t.multiqrcodemaker

import android.view.View
import android.widget.TextView
import app.ads.AdHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase.PurchaseState
import com.b01t.multiqrcodemaker.activities.MainActivity
import com.b01t.multiqrcodemaker.activities.ScanResultActivity
import com.b01t.multiqrcodemaker.activities.SplashActivity
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.messaging.FirebaseMessaging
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
import org.robolectric.shadows.ShadowDialog

/** Store installs: the ad-free purchase, consent and the ads that follow from both. */
@RunWith(RobolectricTestRunner::class)
class ShellBillingTest {
    private val pref get() = AppPref.instance

    @Before
    fun setUp() {
        AppHost.boot()
        AppHost.storeInstall()
    }

    /**
     * Opens the purchase dialog from the toolbar icon and confirms it. The billing answers set
     * before the call decide the outcome.
     */
    private fun MainActivity.buy() {
        binding.toolbar.inAppIcon.performClick()
        AppHost.clickInDialog(R.id.tvBuy)
        AppHost.idle()
    }

    /**
     * Started without an intent and idled, so its native ad request has already run.
     */
    private fun resultScreen() = Robolectric.buildActivity(ScanResultActivity::class.java).setup().get().also { AppHost.idle() }

    /**
     * Every sign of the ad-free state at once: the stored flag, ads off, the purchase and consent
     * entries hidden, and the banner gone.
     */
    private fun MainActivity.assertAdFree() = with(binding) {
        assertTrue(pref.getValue("REMOVE_ADS_KEY", false))
        assertFalse(AdHelper.isShowAds())
        assertEquals(View.GONE, toolbar.inAppIcon.visibility)
        assertFalse(navigationView.menu.findItem(R.id.navInApp).isVisible)
        assertFalse(navigationView.menu.findItem(R.id.navConsent).isVisible)
        assertEquals(View.GONE, adsBanner.bannerContainer.visibility)
    }

    @Test
    fun unpaidUserBuysThroughTheFlowAndAnAlreadyOwnedItemIsFound() {
        // Read before start so only loads caused by this test count.
        val banners = AdView.loads
        val natives = AdLoader.loads
        val main = AppHost.start()
        with(main.binding) {
            // Outside the EEA: the purchase entries show, the consent entry does not; ads are on.
            assertTrue(AdHelper.isShowAds())
            assertFalse(pref.getValue("EEA_USER", true))
            assertEquals(View.VISIBLE, toolbar.inAppIcon.visibility)
            assertTrue(navigationView.menu.findItem(R.id.navInApp).isVisible)
            assertFalse(navigationView.menu.findItem(R.id.navConsent).isVisible)
            // The adaptive banner asked for an ad, and its failed load emptied the container.
            assertEquals(banners + 1, AdView.loads)
            assertEquals(0, adsBanner.bannerContainer.childCount)
            resultScreen()
            assertTrue("the result screen asks for its native ad", AdLoader.loads > natives)

            // The first flow launches with no purchase, so the flag stays off and the icon stays
            // visible.
            main.buy()
            assertEquals(1, BillingClient.launchedFlows)
            assertFalse(pref.getValue("REMOVE_ADS_KEY", false))
            assertEquals(View.VISIBLE, toolbar.inAppIcon.visibility)

            // Now an owned purchase exists and the flow answers already owned. The second flow
            // must find the purchase and switch ads off.
            BillingClient.testGivePurchase(PurchaseState.PURCHASED, true)
            BillingClient.testFlowResponseCode = BillingResponseCode.ITEM_ALREADY_OWNED
            main.buy()
            assertEquals(2, BillingClient.launchedFlows)
            main.assertAdFree()
            assertFalse(FirebaseMessaging.getInstance().hasToken)
            // With ads off, the result screen hides its native slot and makes no new load.
            val loads = AdLoader.loads
            assertEquals(View.GONE, resultScreen().binding.flNativeAd.visibility)
            assertEquals(loads, AdLoader.loads)
        }
    }

    /**
     * The h1000dp qualifier gives a tall screen, where the banner slot uses a medium rectangle.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    fun pendingPurchaseShowsItsDialogUntilThePurchaseIsAcknowledged() {
        val main = AppHost.start()
        // Room below the content: the medium rectangle, whose failed load leaves its AdView.
        assertTrue(main.binding.adsBanner.bannerContainer.getChildAt(0) is AdView)
        // A flow that succeeds but leaves the purchase pending must store the pending flag without
        // removing ads.
        BillingClient.testFlowResponseCode = BillingResponseCode.OK
        BillingClient.testFlowPurchaseState = PurchaseState.PENDING
        main.binding.navigationView.menu.performIdentifierAction(R.id.navInApp, 0)
        AppHost.clickInDialog(R.id.tvBuy)
        AppHost.idle()
        assertTrue(pref.getValue("IS_PURCHASE_PENDING", false))

        AdHelper.setShowAds(false) // the next start is a new process: the ads flag starts off
        val again = AppHost.start()
        // On the next start the pending dialog shows, and its button is clicked before the
        // purchase completes.
        val pending = ShadowDialog.getLatestDialog()
        assertEquals(again.getString(R.string.purchase_pending_description), pending.findViewById<TextView>(R.id.tvDesc).text.toString())
        assertFalse(pref.getValue("REMOVE_ADS_KEY", false))
        pending.findViewById<View>(R.id.tvBuy).performClick()

        // Once purchased, a new flow must acknowledge the purchase, clear the pending flag and go
        // ad-free. A fresh start must stay ad-free.
        BillingClient.testFlowPurchaseState = PurchaseState.PURCHASED
        again.buy()
        assertTrue(BillingClient.testPurchases.last().isAcknowledged)
        assertFalse(pref.getValue("IS_PURCHASE_PENDING", true))
        again.assertAdFree()
        AppHost.start().assertAdFree()
    }

    @Test
    fun eeaConsentSetsTheFlagsAndTheDrawerReopensTheForm() {
        // Consent is required and ads may not be requested yet. The splash must show the form and
        // start nothing within 14 idle rounds, and two more rounds must start MainActivity.
        UserMessagingPlatform.testConsentStatus = ConsentStatus.REQUIRED
        UserMessagingPlatform.testCanRequestAds = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.idle(14)
        assertEquals(1, UserMessagingPlatform.formsShown)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        AppHost.idle(2)
        val main = AppHost.follow(splash, MainActivity::class.java)
        AppHost.idle()
        // The EEA flag is set, ads stay off, the consent entry shows and the banner is gone.
        assertTrue(pref.getValue("EEA_USER", false))
        assertFalse(AdHelper.isShowAds())
        assertTrue(main.binding.navigationView.menu.findItem(R.id.navConsent).isVisible)
        assertEquals(View.GONE, main.binding.adsBanner.bannerContainer.visibility)

        // Once ads may be requested, reopening the form from the drawer must show it a second time
        // and turn ads on.
        UserMessagingPlatform.testCanRequestAds = true
        main.binding.navigationView.menu.performIdentifierAction(R.id.navConsent, 0)
        AppHost.idle()
        assertEquals(2, UserMessagingPlatform.formsShown)
        assertTrue(AdHelper.isShowAds())
    }
}
