/*
 * Runs the splash screen: it waits for an interstitial ad to load or fail, or for a countdown,
 * then checks permissions and opens the next screen. The ad callbacks and the timer all lead into
 * checkPermissionsAndProceed. The permissionsHandled and navigated flags make the permission
 * request and the navigation happen only once. onCreate calls init directly only in some cases,
 * and onComplete is the other way into init. Until canExit is set, leaving the screen by back or
 * onStop ends the whole process.
 */
package com.b01t.multiqrcodemaker.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import callbacks.CompletionCallback
import com.b01t.multiqrcodemaker.R
import app.ui.binding.SplashBinding
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.system.exitProcess
import app.ads.AdHelper
import app.ads.PermissionHelper
import utils.isInstalledFromKnownStore
import utils.isInternetAvailable
import utils.openAppSettings

@SuppressLint("CustomSplashScreen")
class SplashActivity : BillingActivity<SplashBinding>(SplashBindingInflater), CompletionCallback {

    /* ---------------- UI & State ---------------- */

    private var interstitialAd: InterstitialAd? = null
    /**
     * Set when a permission request starts, so a later timer or ad callback cannot request again;
     * nothing here resets it.
     */
    private var permissionsHandled = false
    /**
     * Once true, launchNextScreen returns at once, even if the timer, an ad callback and the
     * dialog all reach it.
     */
    private var navigated = false
    private var countDownTimer: CountDownTimer? = null
    private var delayMillis = 0
    /**
     * Set true only after navigating or opening settings; until then back or onStop kills the
     * process.
     */
    private var canExit = false

    /* ---------------- Lifecycle ---------------- */

    override fun getCompletionHandler() = this

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // A purchase that removed ads, or one still pending, needs the billing client started.
        if (AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
            initBillingClient()
        } else if (AppPref.instance.sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)) {
            initBillingClient()
        }
        val isFromPlayStore = isInstalledFromKnownStore(this)
        AppPref.instance.setValue("IS_FROM_PLAY_STORE", isFromPlayStore)
        // Start right away without internet, or when ads are shown or removed
        if (!isInternetAvailable(this) || AdHelper.isShowAds() || AppPref.instance.sharedPreferences.getBoolean(
                "REMOVE_ADS_KEY", false)) {
            // In any other case, init is not called here and runs only when onComplete is called.
            init()
        }
    }

    override fun onComplete() {
        init()
    }

    private fun init() {
        isBusy = false
        showVersionText()
        loadInterstitialAd()
        // The delay must be set before the timer is built, because CountDownTimer reads its length
        // at construction.
        loadDelayFromPrefs()

        // onTick does nothing, so only onFinish matters; for example, with a 15000 ms delay it
        // fires once after 15 s.
        countDownTimer =
            object : CountDownTimer(delayMillis.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    checkPermissionsAndProceed()
                }
            }.start()
    }

    override fun onBackPressed() {
        if (canExit) super.onBackPressed() else exitApp()
    }

    override fun onStop() {
        // Pressing home during the splash, for example, ends the process unless canExit is already
        // true.
        if (!canExit) {
            exitApp()
        }
        super.onStop()
    }

    private fun exitApp() {
        moveTaskToBack(true)
        finish()
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }

    /* ---------------- Ads ---------------- */

    private fun loadInterstitialAd() {
        // With ads off, no load starts and the countdown alone drives navigation.
        if (!AdHelper.isShowAds()) return
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    // A loaded ad stops the countdown and goes on at once instead of waiting out
                    // the delay.
                    cancelCountdown()
                    checkPermissionsAndProceed()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    cancelCountdown()
                    // After a failure, the app goes on after a fixed 3 s rather than waiting for
                    // the full countdown.
                    Handler(Looper.getMainLooper())
                        .postDelayed({ cancelCountdown(); checkPermissionsAndProceed() }, 3_000)
                }
                })
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        // Clearing the field makes a second cancelCountdown call do nothing.
        countDownTimer = null
    }

    /* ---------------- Permissions ---------------- */

    private fun checkPermissionsAndProceed() {
        if (permissionsHandled) return

        // With an empty permission list, or all permissions already granted, the app goes straight
        // to the next screen.
        if (permissions.isNotEmpty() && !PermissionHelper.hasPermissions(this, permissions)) {
            permissionsHandled = true
            PermissionHelper.reset()
            requestPermissions()
        } else {
            launchNextScreen()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored.
        if (requestCode != this.requestCode) return

        // Keeps the names whose result at the same index is granted.
        val grantedPermissions = permissions.filterIndexed { index, _ ->
            grantResults[index] == PackageManager.PERMISSION_GRANTED
        }
        // An empty grant list (a cancelled request) counts as a denial.
        if (grantResults.isNotEmpty() && grantedPermissions.size == grantResults.size) {
            // For example, if two permissions are asked and one is granted, the sizes are 1 and 2,
            // so the rationale is shown.
            launchNextScreen()
        } else {
            val message = getString(R.string.permission_msg)
            showPermissionRationale(requestCode = requestCode, message = message, "")
        }
    }

    /* ---------------- Navigation ---------------- */

    private fun launchNextScreen() {
        if (navigated) return

        navigated = true
        val isNoInternet = !isInternetAvailable(this)
        // Offline with isStatusChanged set opens DemoActivity; every other case goes to
        // MainActivity.
        if (isNoInternet && AppPref.instance.sharedPreferences.getBoolean("isStatusChanged", false)) {
            startActivity(Intent(this, DemoActivity::class.java))
            finish()
        } else {
            val intent = Intent(this, MainActivity::class.java)
            navigateToDifferentScreen(intent)
        }
        // The ad is shown only for a store install with a loaded ad; the safe call skips a null
        // ad.
        val isFromPlayStore =
            AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)

        // Show interstitial if possible
        if (isFromPlayStore) interstitialAd?.show(this)
        // Set before finish so that the onStop that follows does not kill the process.
        canExit = true
        finish()
    }

    /* ---------------- Config ---------------- */

    private fun loadDelayFromPrefs() {
        // Ads removed gives 3000 ms; otherwise it is 15000 ms, cut to 3000 when offline or not
        // installed from a known store.
        delayMillis = if (AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
            3000
        } else {
            15000
        }
        if (!isInternetAvailable(this)) delayMillis = 3000
        val isFromPlayStore = AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        if (!isFromPlayStore) delayMillis = 3000
    }

    private fun showVersionText() {
        binding.appVersionText.text = "${getString(R.string.version)}1.0.1"
    }

    private fun showPermissionRationale(
        requestCode: Int, message: String, dismissText: String) {
        PermissionHelper.reset()
        // If no rationale should be shown, settings open and exit is allowed; otherwise the
        // request runs again.
        PermissionHelper.showPermissionDialog(this, "", message, {
            if (!PermissionHelper.shouldShowRationale(this, this.permissions)) {
                openAppSettings(this, requestCode)
                canExit = true
            } else {
                PermissionHelper.requestPermissions(this, this.permissions, requestCode)
            }
        }, {
            // Declining still moves on to the next screen, without the permissions.
            launchNextScreen()
        }, dismissText)
    }
}
