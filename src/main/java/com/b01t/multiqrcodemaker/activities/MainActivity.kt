/*
 * Runs the app's home screen. It wires the scan, create, my-codes and history entries and a
 * navigation drawer to other screens, and it hides purchase and consent items based on stored
 * preference flags. onCreate runs init once. init sets the listeners, schedules a one-time
 * reminder work request, starts server ad loading with this activity as the OnAdLoaded receiver,
 * and asks for notification permission. The camera flow cycles through startScanOrRequestCamera,
 * onRequestPermissionsResult and showPermissionRationale until the permission is granted or the
 * user dismisses the dialog. onResume and onComplete both redo the banner choice and the
 * purchase-related visibility checks.
 */
package com.b01t.multiqrcodemaker.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import callbacks.CompletionCallback
import com.b01t.multiqrcodemaker.R
import app.ui.binding.MainActivityBinding
import com.b01t.multiqrcodemaker.datalayers.serverad.OnAdLoaded
import com.b01t.multiqrcodemaker.notification.workmanager.NotificationWorkStart
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.common.module.utils.SCREEN_HEIGHT
import com.google.android.material.navigation.NavigationView
import com.module.activities.ExitActivity
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import java.util.concurrent.TimeUnit
import app.ads.AdFlagStore
import app.ads.AdHelper
import app.ads.PermissionHelper
import utils.getMinutesUntilReminderTime
import utils.isInternetAvailable
import utils.openPlayStore
import utils.shareApp
import utils.showInfoDialog
import utils.showNonCancelableDialog
import utils.showUpdateDialog

class MainActivity :
    BillingActivity<MainActivityBinding>(MainActivityBinding::inflate),
    CompletionCallback, OnAdLoaded, View.OnClickListener,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read from the launching intent in init. While it is true, adLoad never redirects to
     * DemoActivity.
     */
    private var cameFromDemo = false

    private val cameraPermission = Manifest.permission.CAMERA
    /**
     * Only this request code gets a follow-up in onRequestPermissionsResult and in the settings
     * launcher. Other codes, such as the 150 used for notifications, get no handling in this
     * class.
     */
    private val cameraRequestCode = 1111

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older devices
     * this array is empty.
     */
    private val notificationPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        arrayOf(Manifest.permission.POST_NOTIFICATIONS) else arrayOf()

    private fun setClickListeners() {
        binding.toolbar.rateIcon.setOnClickListener(this)
        binding.toolbar.ivSettings.setOnClickListener(this)
        binding.toolbar.inAppIcon.setOnClickListener(this)
        binding.createQrLayout.setOnClickListener(this)
        binding.myQrLayout.setOnClickListener(this)
        binding.historyText.setOnClickListener(this)
    }

    private fun setUpNavigationDrawer() {
        binding.navigationView.setNavigationItemSelectedListener(this)
        binding.navigationView.itemIconTintList = null

        // The toggle is registered as a drawer listener so it can follow drawer slides. syncState
        // then aligns its indicator with the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
    }

    private fun requestNotificationPermission() {
        if (!PermissionHelper.hasPermissions(this, notificationPermissions)) {
            PermissionHelper.requestPermissions(this, notificationPermissions, 150)
        }
    }

    private fun setUpToolbar() {
        // inAppIcon is set to GONE and then VISIBLE, so it ends up visible. onResume and
        // onComplete may hide it again later.
        binding.toolbar.inAppIcon.visibility = View.GONE
        binding.toolbar.proBadge.visibility = View.GONE
        binding.toolbar.ivSettings.visibility = View.VISIBLE
        binding.toolbar.rateIcon.visibility = View.VISIBLE
        binding.toolbar.inAppIcon.visibility = View.VISIBLE
    }

    /**
     * This is the OnAdLoaded callback for the loading started in checkBillingStatus, and isLoad is
     * not used. If the stored "isStatusChanged" flag is true, the screen is replaced by
     * DemoActivity and finish removes MainActivity from the back stack. A launch carrying the
     * "comeFromDemo" extra skips this check entirely.
     */
    override fun adLoad(isLoad: Boolean) {
        if (!cameFromDemo) {
            val isStatusChanged = AppPref.instance.getValue("isStatusChanged", false)
            if (isStatusChanged) {
                startActivity(Intent(this, DemoActivity::class.java))
                finish()
            }
        }
    }

    private fun initBilling() {
        checkBillingStatus()
    }

    private fun checkBillingStatus() {
        loadServerAds(this)
    }

    private fun setScanButtonListener() {
        binding.scanQrLayout.setOnClickListener {
            startScanOrRequestCamera(cameraRequestCode)
        }
    }

    /**
     * If the camera permission is already granted, the scanner opens. Otherwise PermissionHelper's
     * state is reset and the system is asked again with the given code, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun startScanOrRequestCamera(requestCode: Int) {
        if (PermissionHelper.hasPermission(this, cameraPermission)) {
            navigateToDifferentScreen(Intent(this, ScanQrCodeActivity::class.java))
        } else {
            PermissionHelper.reset()
            PermissionHelper.requestPermissions(this, arrayOf(cameraPermission), requestCode)
        }
    }

    private fun showPermissionRationale(requestCode: Int, title: String, msg: String) {
        PermissionHelper.reset()
        // The deny action does nothing, which ends the camera retry cycle.
        PermissionHelper.showPermissionDialog(
            context = this,
            title = title,
            message = msg,
            onAllow = {
                // Permission permanently denied: send the user to the app's system settings
                if (!PermissionHelper.shouldShowRationale(this, arrayOf(cameraPermission))) {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", packageName, null)
                    }
                    if (requestCode == cameraRequestCode) appSettingsLauncher.launch(intent)
                } else {
                    PermissionHelper.requestPermissions(this, arrayOf(cameraPermission), requestCode)
                }
            },
            onDeny = {}
        )
    }

    /**
     * Whatever the settings screen returns, the shared busy flag is cleared and the camera
     * permission is checked again. If it was granted in settings, the scanner opens; if not, the
     * permission is requested once more.
     */
    private val appSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            BillingActivity.isBusy = false
            startScanOrRequestCamera(cameraRequestCode)
        }

    /**
     * The busy flag is cleared only when ExitActivity returns the code from
     * AdFlagStore.exitResultCode(). Any other result leaves the flag unchanged.
     */
    private val exitLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AdFlagStore.exitResultCode()) {
                BillingActivity.isBusy = false
            }
        }

    /**
     * Supplies this activity as the completion handler, so onComplete below is the callback that
     * runs.
     */
    override fun getCompletionHandler() = this

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraRequestCode) {
            // This loop collects the granted entries. The scan proceeds only if the results are
            // non-empty and every entry is granted. For example, one granted camera request gives
            // sizes 1 and 1. An empty result array, which Android returns when a request is
            // interrupted, falls through to the rationale dialog.
            val grantedPermissions = ArrayList<String>()
            for (i in grantResults.indices) if (grantResults[i] == PackageManager.PERMISSION_GRANTED) grantedPermissions.add(
                permissions[i]
            )
            if (grantResults.isNotEmpty() && grantedPermissions.size == grantResults.size)
                // This calls back into startScanOrRequestCamera, which checks the permission again
                // before opening the scanner.
                startScanOrRequestCamera(requestCode)
            else showPermissionRationale(requestCode, "Camera Permission",
                "Please allow camera permission. We requires your device's camera  to scan Qr Codes."
            )
        }
    }

    /**
     * These checks run before super.onResume, and they run on every resume. They only ever hide
     * items; nothing in this class makes a hidden item visible again.
     */
    override fun onResume() {
        if (AppPref.instance.getValue("EEA_USER", false).not()) {
            hideNavigationItem(R.id.navConsent)
        }
        if (AdHelper.isShowAds()) addBannerVisibilityListener()
        else binding.adsBanner.bannerContainer.visibility = View.GONE

        val isRemoveAds = AppPref.instance.getValue("REMOVE_ADS_KEY", false)
        if (isRemoveAds) {
            binding.toolbar.inAppIcon.visibility = View.GONE
            hideNavigationItem(R.id.navInApp)
            hideNavigationItem(R.id.navConsent)
        }

        val isFromPlayStore = AppPref.instance.getValue("IS_FROM_PLAY_STORE", false)
        // When the stored flag says the app was not installed from the Play Store, the purchase
        // entry and the consent entry are both hidden.
        if (isFromPlayStore.not()) {
            binding.toolbar.inAppIcon.visibility = View.GONE
            hideNavigationItem(R.id.navInApp)
            hideNavigationItem(R.id.navConsent)
        }
        super.onResume()
    }

    /**
     * View heights are zero until the first layout pass, so the measurement waits for a global
     * layout. The listener removes itself first so it runs once per registration. Each call from
     * onResume or onComplete adds a new one-shot listener.
     */
    private fun addBannerVisibilityListener() {
        binding.mainLayout.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.mainLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val mainContentLayoutHeight: Int = binding.mainLayout.height
                    val toolbarHeight: Int = binding.toolbar.root.height
                    var totalHeight: Int = mainContentLayoutHeight + toolbarHeight
                    totalHeight += getContextStatusBarHeight(this@MainActivity)
                    val statusBarHeight = getActivityStatusBarHeight(this@MainActivity)
                    // Both status-bar heights come off the screen height. For example, a 2400 px
                    // screen, 1800 px content, a 150 px toolbar and a 60 px status bar counted
                    // twice leave 2400 - 2010 - 60 = 330 px, and that is compared with the
                    // rectangle banner height.
                    val remainingHeight = SCREEN_HEIGHT - totalHeight - statusBarHeight
                    val rectangleBannerHeight =
                        resources.getDimensionPixelSize(R.dimen.rectangleBannerHeight)
                    // Use the larger banner only when the free space below the content can hold it
                    if (remainingHeight > rectangleBannerHeight) {
                        AdHelper.showMediumRectangleBanner(
                            this@MainActivity,
                            binding.adsBanner.bannerContainer
                        )
                    } else {
                        AdHelper.showAdaptiveBanner(
                            this@MainActivity,
                            binding.adsBanner.bannerContainer
                        )
                    }
                }
            }
        )
    }

    /**
     * Compares the real display height with the height from getSize, which leaves out system
     * decorations. Only when the two differ does it return the status bar dimension, found through
     * getIdentifier with names taken from string resources. For example, 2400 px real against 2340
     * px usable returns that dimension. Equal heights, or a missing resource, give 0.
     */
    private fun getActivityStatusBarHeight(activity: Activity): Int {
        val bodyRect = Point()
        val bodyRectWithoutStatusBar = Point()
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(dm)
        bodyRect.x = dm.widthPixels
        bodyRect.y = dm.heightPixels
        activity.windowManager.defaultDisplay.getSize(bodyRectWithoutStatusBar)
        if (bodyRect.y != bodyRectWithoutStatusBar.y) {
            val resourceId = activity.resources.getIdentifier(
                getString(R.string.status_bar_height), getString(R.string.dimen), getString(R.string.android)
            )
            if (resourceId > 0) {
                return activity.resources.getDimensionPixelSize(resourceId)
            }
        }
        return 0
    }

    /**
     * Unlike the activity variant, this returns the status bar dimension whenever the resource
     * exists. It returns 0 only when getIdentifier finds nothing.
     */
    private fun getContextStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier(
            getString(R.string.status_bar_height), getString(R.string.dimen), getString(R.string.android)
        )
        var result = 0
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun hideNavigationItem(id: Int) {
        // The menu item stays in the menu and is only made invisible.
        binding.navigationView.menu.findItem(id).isVisible = false
    }

    /**
     * Back first closes an open drawer. Otherwise ExitActivity is launched through exitLauncher
     * instead of finishing this activity directly.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            exitLauncher.launch(Intent(this, ExitActivity::class.java))
        }
    }

    /**
     * The scan entry is not handled here; it has its own lambda listener set in
     * setScanButtonListener. A null view, or an unmatched id, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvHistory -> {
                openScanHistory()
            }
            R.id.ivInApp -> {
                showAdFreeDialog()
            }
            R.id.ivRateHome -> {
                showRateDialog()
            }
            R.id.ivSettings -> {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
            R.id.llCreateQr -> {
                openCreateQr()
            }
            R.id.llMyQr -> {
                openMyQrCodes()
            }
        }
    }

    private fun openScanHistory() {
        navigateToDifferentScreen(Intent(this, ScanHistoryActivity::class.java))
    }

    private fun openCreateQr() {
        navigateToDifferentScreen(Intent(this, CreateQrActivity::class.java))
    }

    /**
     * When offline, an info dialog is shown instead. queryProducts runs only if the buy-ad-free
     * dialog invokes its callback.
     */
    private fun showAdFreeDialog() {
        if (isInternetAvailable(this)) {
            showDialogBuyAdFree(this) {
                queryProducts()
            }
        } else {
            showInfoDialog(this)
        }
    }

    /**
     * Called from both init and onComplete. A stored pending-purchase flag makes each of these
     * calls show the dialog again.
     */
    private fun checkPendingPurchase() {
        val isPurchasePending = AppPref.instance.getValue("IS_PURCHASE_PENDING", false)
        if (isPurchasePending) {
            showNonCancelableDialog(this)
        }
    }

    /**
     * Repeats the ad and remove-ads steps of onResume but skips the EEA and Play Store checks. It
     * then re-checks for a pending purchase.
     */
    override fun onComplete() {
        if (AdHelper.isShowAds()) addBannerVisibilityListener()
        else binding.adsBanner.bannerContainer.visibility = View.GONE
        val isRemoveAds = AppPref.instance.getValue("REMOVE_ADS_KEY", false)
        if (isRemoveAds) {
            binding.toolbar.inAppIcon.visibility = View.GONE
            hideNavigationItem(R.id.navInApp)
            hideNavigationItem(R.id.navConsent)
        }
        checkPendingPurchase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        // This flag is read first, before initBilling starts the ad loading whose adLoad callback
        // depends on it.
        cameFromDemo = intent.hasExtra("comeFromDemo")
        setClickListeners()
        setUpToolbar()
        setUpNavigationDrawer()
        scheduleNotificationWork()
        initBilling()
        checkPendingPurchase()
        setScanButtonListener()
        requestNotificationPermission()
    }

    /**
     * The delay in minutes comes from getMinutesUntilReminderTime. This is a plain enqueue of a
     * one-time request, so each run of onCreate adds a separate request.
     */
    private fun scheduleNotificationWork() {
        val minutesUntilTime = getMinutesUntilReminderTime()
        val notificationWork: WorkRequest =
            OneTimeWorkRequest.Builder(NotificationWorkStart::class.java)
                .setInitialDelay(minutesUntilTime, TimeUnit.MINUTES)
                .build()
        WorkManager.getInstance(applicationContext).enqueue(notificationWork)
    }

    /**
     * Every item path ends by closing the drawer. Returning true marks the item as handled and
     * shows it as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navInApp -> showAdFreeDialog()
            R.id.navRate -> showRateAppDialog(this) { openPlayStore(this) }
            R.id.navShare -> {
                val message = getString(R.string.share_app_message)
                shareApp(this, message)
            }

            R.id.navCheckUpd -> showUpdateDialog(this)
            R.id.navPrivacy -> onPrivacyClick()
            R.id.navLicense -> openLicense()
            R.id.navConsent -> handleConsentClick()
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    private fun onPrivacyClick() {
        if (isInternetAvailable(this)) {
            openPrivacyPolicy()
        } else {
            showInfoDialog(this)
        }
    }

    /**
     * The consent form loads only when the device is online and ads have not been removed. With
     * ads removed, the consent item is hidden instead.
     */
    private fun handleConsentClick() {
        if (isInternetAvailable(this)) {
            val isRemoveAds =
                AppPref.instance.getValue("REMOVE_ADS_KEY", false)
            if (isRemoveAds.not()) loadConsentForm()
            else hideNavigationItem(R.id.navConsent)
        } else {
            showInfoDialog(this)
        }
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        // The policy page address is passed to PrivacyPolicyActivity as the "url" extra.
        intent.putExtra("url", "http://apps.example:8081/consent/policy/SampleApps")
        startActivity(intent)
    }

    private fun openMyQrCodes() {
        navigateToDifferentScreen(Intent(this, MyQrCodesActivity::class.java))
    }

    private fun openLicense() {
        navigateToDifferentScreen(Intent(this, LicenseDetailActivity::class.java))
    }

    private fun showRateDialog() {
        showRateAppDialog(this) { openPlayStore(this) }
    }
}
