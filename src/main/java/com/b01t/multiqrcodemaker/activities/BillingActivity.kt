/*
 * An abstract base activity that inflates the subclass's view binding and ties Google Play
 * Billing, the User Messaging Platform consent flow and server ad loading to one completion
 * callback. Purchase checks start from initBillingClient, from queryProducts when buying, or from
 * the connectivity receiver that is live between onStart and onStop. Their results reach
 * processPurchases or queryInAppPurchases, which write the stored flags REMOVE_ADS_KEY, EEA_USER
 * and IS_PURCHASE_PENDING and AdHelper's show-ads switch. Many outcomes end in notifyCompletion,
 * which runs the subclass's handler. The billing client is a lateinit field, so it must be built
 * before refreshPurchases or queryInAppPurchases run.
 */
package com.b01t.multiqrcodemaker.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.ads.AdDataLoader
import app.ads.AdHelper
import app.ads.AdManager
import ads.deleteTokenIfAdsRemoved
import utils.isInternetAvailable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.viewbinding.ViewBinding
import callbacks.CompletionCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.b01t.multiqrcodemaker.R
import com.b01t.multiqrcodemaker.application.BaseApplication
import com.b01t.multiqrcodemaker.datalayers.retrofit.ApiInterface
import com.b01t.multiqrcodemaker.datalayers.retrofit.RetrofitProvider
import com.b01t.multiqrcodemaker.datalayers.serverad.OnAdLoaded
import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.GsonBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * bindingFactory is called once, in onCreate, with this activity's layoutInflater; a subclass
 * passes something like its generated binding class's inflate function.
 */
abstract class BillingActivity<B : ViewBinding> (
    private val bindingFactory: (LayoutInflater) -> B
) : AppCompatActivity(), PurchasesUpdatedListener, PurchasesResponseListener {

    companion object {
        /**
         * Lives in the companion, so one value is shared by every subclass instance:
         * setShouldRefreshOnResume(true) arms it, and the first activity of this type to resume
         * clears it and refreshes ads once.
         */
        private var shouldRefreshOnResume = false

        fun setShouldRefreshOnResume(value: Boolean) {
            shouldRefreshOnResume = value
        }

        // Set to false when the screens return from a picker, a system screen or another screen
        // of the app.
        @JvmField var isBusy = false
    }

    /**
     * Assigned in onCreate, so reading it before super.onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    /**
     * Built by initBillingClient, queryProducts or the connectivity receiver; refreshPurchases and
     * queryInAppPurchases read it without an isInitialized check.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Keeps the last toast so cancelToast can dismiss it before showToast shows another.
     */
    private var toast: Toast? = null

    /**
     * May return null, in which case every completion signal is dropped.
     */
    protected abstract fun getCompletionHandler(): CompletionCallback?

    val permissions: Array<String> = arrayOf()
    /**
     * Passed with permissions to ActivityCompat.requestPermissions, so the result callback can be
     * matched by the value 1210.
     */
    val requestCode: Int = 1210

    private fun invokeCompletion() {
        getCompletionHandler()?.onComplete()
    }

    /**
     * Posts to the UI thread so the handler runs there whichever billing, consent or network
     * callback thread called this.
     */
    open fun notifyCompletion() {
        runOnUiThread {
            invokeCompletion()
        }
    }

    fun cancelToast() {
        toast?.cancel()
    }

    /**
     * The consent check runs only when the stored IS_FROM_PLAY_STORE flag is true; otherwise
     * completion fires at once. On success the chain goes to showConsentForm and then
     * onConsentFormDismissed; on failure onConsentInfoFailed still completes.
     */
    private fun handleConsentStatus(isFromPlayStore: Boolean) {
        if (isFromPlayStore) {
            val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
            val consentInformation = UserMessagingPlatform.getConsentInformation(this)

            consentInformation.requestConsentInfoUpdate(this, params,
                {
                    showConsentForm(consentInformation)
                },
                { formError -> onConsentInfoFailed(formError) })
        } else {
            notifyCompletion()
        }
    }

    private fun showConsentForm(consentInformation: ConsentInformation) {
        // The callback fires whether or not a form was needed and shown, so onConsentFormDismissed
        // also runs when no form appears.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
            onConsentFormDismissed(consentInformation, formError)
        }
    }

    private fun onConsentFormDismissed(consentInformation: ConsentInformation, formError: FormError?) {
        // EEA_USER becomes true for any status but NOT_REQUIRED, so REQUIRED, OBTAINED and UNKNOWN
        // all count. The formError is ignored; the ad switch comes only from canRequestAds.
        AppPref.instance.setValue("EEA_USER", consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED)
        AdHelper.setShowAds(consentInformation.canRequestAds())
        notifyCompletion()
    }

    private fun onConsentInfoFailed(formError: FormError) {
        // A failed consent update still completes, so the handler is called on this path too.
        notifyCompletion()
    }

    private fun queryInAppPurchases() {
        // If the client is not connected, completion fires without checking purchases or consent.
        if (billingClient.isReady) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            ) { _, list ->
                for (purchaseItem in list) {
                    // The loop stops at the first ad_free purchase in PURCHASED state and skips
                    // the consent flow. Only when none is found, including an empty list, does it
                    // fall through to handleConsentStatus. Unlike processPurchases, nothing is
                    // acknowledged here.
                    if (purchaseItem.products.contains("ad_free") && purchaseItem.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        AdHelper.setShowAds(false)
                        AppPref.instance.setValue("REMOVE_ADS_KEY", true)
                        deleteTokenIfAdsRemoved()
                        notifyCompletion()
                        return@queryPurchasesAsync
                    }
                }
                handleConsentStatus(AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false))
            }
        } else {
            notifyCompletion()
        }
    }

    /**
     * One shared listener for every acknowledgePurchase call made in processPurchases.
     */
    private val acknowledgeListener = AcknowledgePurchaseResponseListener { billingResult ->
        handleAcknowledgeResult(billingResult)
    }

    private fun handleAcknowledgeResult(billingResult: BillingResult) {
        // Only an OK result stores the ad-free state and completes; any other code leaves the
        // stored flags unchanged and does not call notifyCompletion.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AppPref.instance.setValue("EEA_USER", false)
            AdHelper.setShowAds(false)
            AppPref.instance.setValue("REMOVE_ADS_KEY", true)
            deleteTokenIfAdsRemoved()
            AppPref.instance.setValue("IS_PURCHASE_PENDING", false)
            notifyCompletion()
        }
    }

    private fun processPurchases(purchases: List<Purchase>) {
        // Purchases without ad_free match no branch and are skipped, and an empty list does
        // nothing, not even completion.
        for (purchase in purchases) {
            when {
                purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.PURCHASED -> {
                    // An unacknowledged purchase gets its flags only after the acknowledge call
                    // succeeds, in handleAcknowledgeResult; an already acknowledged one gets them
                    // at once below.
                    if (!purchase.isAcknowledged) {
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener)
                    } else {
                        AppPref.instance.setValue("EEA_USER", false)
                        AdHelper.setShowAds(false)
                        AppPref.instance.setValue("REMOVE_ADS_KEY", true)
                        deleteTokenIfAdsRemoved()
                        notifyCompletion()
                    }
                }
                // An ad_free purchase in UNSPECIFIED_STATE clears both the removed-ads and pending
                // flags.
                purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                    AppPref.instance.setValue("REMOVE_ADS_KEY", false)
                    AppPref.instance.setValue("IS_PURCHASE_PENDING", false)
                }
                // A pending purchase only records the pending flag; ads stay as they are until a
                // later update reports PURCHASED.
                purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.PENDING -> {
                    AppPref.instance.setValue("IS_PURCHASE_PENDING", true)
                }
            }
        }
    }

    /**
     * Receives the results of refreshPurchases, which passes this activity as the listener. The
     * billingResult is not checked; the list goes straight to processPurchases.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        list: MutableList<Purchase>
    ) {
        processPurchases(list)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // OK with a null list does nothing. ITEM_ALREADY_OWNED re-queries so the owned purchase
        // comes back through onQueryPurchasesResponse and processPurchases. Every other code, such
        // as a user cancel, just completes.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let {
                    processPurchases(it)
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                refreshPurchases()
            }
            else -> {
                notifyCompletion()
            }
        }
    }

    // Re-checks purchases when the network state changes
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isAdsRemoved = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            if (!isAdsRemoved) {
                // A billing check only runs while ads are not removed by preference and AdHelper
                // is not yet showing ads. Once ads are removed or showing, network changes
                // trigger nothing.
                if (!AdHelper.isShowAds()) {
                    // The receiver can fire before initBillingClient or queryProducts, so it
                    // builds a client here with this activity as purchase listener.
                    if (!::billingClient.isInitialized) {
                        billingClient = BillingClient.newBuilder(this@BillingActivity)
                            .setListener(this@BillingActivity)
                            .enablePendingPurchases()
                            .build()
                    }

                    // A client that is already connected triggers nothing on this broadcast; a
                    // fresh connection that reports OK runs queryInAppPurchases, which may go on
                    // into the consent flow.
                    if (!billingClient.isReady) {
                        billingClient.startConnection(object : BillingClientStateListener {
                            override fun onBillingServiceDisconnected() {

                            }

                            override fun onBillingSetupFinished(billingResult: BillingResult) {
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    queryInAppPurchases()
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Only an OK result launches anything; other codes end silently with no completion call. A
     * purchase flow is launched for each entry whose id is ad_free.
     */
    private fun onProductDetailsResult(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            for (productDetails in productDetailsList) {
                if ("ad_free" == productDetails.productId) {
                    launchPurchaseFlow(productDetails)
                }
            }
        }
    }

    private fun launchPurchaseFlow(productDetails: ProductDetails) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // The returned BillingResult is not used; the outcome arrives later in onPurchasesUpdated.
        billingClient.launchBillingFlow(this, billingFlowParams)
    }

    fun navigateToDifferentScreen(
        nextScreenIntent: Intent,
        view: View? = null,
        sharedElementName: String = "",
        shouldOverrideAnimation: Boolean = true,
        toFinish: Boolean = false,
        shouldShowInterstitial: Boolean = false,
        enterAnimation: Int = R.anim.enter_from_right,
        exitAnimation: Int = R.anim.exit_to_left
    ) {
        try {
            // With a shared view, the animation override and interstitial flags are not used; only
            // the scene transition runs and the activity may finish.
            if (view != null) {
                // Create the transition animation using a shared element
                val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, view, sharedElementName
                )
                startActivity(nextScreenIntent, optionsCompat.toBundle())
                if (toFinish) finish()
            } else {
                startActivity(nextScreenIntent)
                if (shouldOverrideAnimation) overridePendingTransition(
                    enterAnimation,
                    exitAnimation
                )
                // The interstitial is requested after the next screen is started and before this
                // one finishes.
                if (shouldShowInterstitial) AdHelper.showInterstitial(this)
                if (toFinish) finish()
            }
        } catch (e: Exception) {
            // Any failure to start, such as no matching activity, is printed and swallowed, and
            // finish is then skipped.
            e.printStackTrace()
        }
    }

    /**
     * Registered in onStart and unregistered in onStop, so each registration is paired. Both
     * actions are sticky broadcasts, so registering can trigger onReceive at once with the last
     * known state.
     */
    private fun registerConnectivityReceiver() {
        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        }
        registerReceiver(connectivityReceiver, filter)
    }

    private fun onConsentFormClosed(formError: FormError?) {
        // Unlike onConsentFormDismissed, this path updates only the ad switch and leaves EEA_USER
        // unchanged.
        AdHelper.setShowAds(UserMessagingPlatform.getConsentInformation(this).canRequestAds())
        notifyCompletion()
    }

    private fun onConsentFormError(formError: FormError?) {
        notifyCompletion()
    }

    private fun presentConsentForm(consentForm: ConsentForm) {
        consentForm.show(
            this
        ) { formError ->
            onConsentFormClosed(formError)
        }
    }

    /**
     * Loads and shows the form without first checking whether consent is required; a load failure
     * and a closed form both end in completion.
     */
    open fun loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
            this,
            {
                presentConsentForm(it)
            },{
                onConsentFormError(it)
            }
        )
    }

    fun showToast(message: String, toShow: Boolean = false, duration: Int = Toast.LENGTH_LONG, position: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL) {
        // The previous toast is always cancelled first, so a call with toShow false only dismisses
        // it.
        cancelToast()
        if(toShow) {
            toast = Toast.makeText(this, message, duration)
            toast?.setGravity(position, 0, 0)
            toast?.show()
        }
    }

    /**
     * Requests whatever is in permissions, with requestCode 1210 identifying the result.
     */
    fun requestPermissions() {
        ActivityCompat.requestPermissions(
            this,
            permissions,
            requestCode
        )
    }

    fun initBillingClient() {
        // Each call builds a new client and replaces any earlier one. After a setup that reports
        // OK, refreshPurchases runs; a failed setup does nothing more.
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {

            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    refreshPurchases()
                }
            }
        })
    }

    fun queryProducts() {
        // Builds a client if none exists. If it is not connected, it connects and calls
        // queryProducts again on OK, so the product query runs once the connection is up; a failed
        // setup stops there.
        if (!::billingClient.isInitialized) {
            billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }

        if (billingClient.isReady) {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().apply {
                setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("ad_free")
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
            }.build()

            billingClient.queryProductDetailsAsync(
                queryProductDetailsParams
            ) { billingResult,
                  productDetailsList ->
                onProductDetailsResult(billingResult, productDetailsList)
            }
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {

                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        queryProducts()
                    }
                }
            })
        }
    }

    /**
     * Passes this activity as the PurchasesResponseListener, so results land in
     * onQueryPurchasesResponse. The billingClient must already be initialized.
     */
    open fun refreshPurchases() = billingClient.queryPurchasesAsync(
        QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build(), this
    )

    fun loadServerAds(callback: OnAdLoaded?) {
        // When offline nothing is sent and the callback is never called. When the API or call is
        // null, nothing is sent either.
        if (isInternetAvailable(this@BillingActivity)) {
            val api = RetrofitProvider.createAdService(ApiInterface::class.java)
            val call = api?.getServerAdsUsingAppKey("YOUR_APP_KEY")
            call?.enqueue(object : Callback<AdDataResponse> {
                override fun onResponse(call: Call<AdDataResponse>, response: Response<AdDataResponse>) {
                    // A null body, as on an HTTP error, goes to adLoad(false).
                    val adResponse = response.body()
                    try {
                        val adList = adResponse?.data
                        if (adResponse != null && adList != null && !adResponse.isError) {
                            // Only the first entry of data is read. An empty list throws
                            // IndexOutOfBoundsException, which the catch below reports as no ads.
                            val adsOfThisCategory = adList[0].adsOfThisCategory
                            // Records whether the response carried a changeStatus value, before
                            // checking whether the first entry has ads.
                            AppPref.instance.setValue("isStatusChanged", adResponse.changeStatus != null)
                            if (adsOfThisCategory != null) {
                                AdDataLoader.clearAdData(this@BillingActivity)
                                // The whole response, not just the ads list, is re-serialized with
                                // Gson and stored after the old data is cleared.
                                val serverAdsResponse = GsonBuilder().create().toJson(adResponse)
                                AdDataLoader.saveAdData(this@BillingActivity, serverAdsResponse)
                                callback?.adLoad(true)
                            } else callback?.adLoad(false)
                        } else callback?.adLoad(false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback?.adLoad(false)
                    }
                }

                override fun onFailure(call: Call<AdDataResponse>, t: Throwable) {
                    callback?.adLoad(false)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before setContentView, so a subclass that calls super.onCreate
        // first can use binding right away.
        binding = bindingFactory(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        registerConnectivityReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            // The third argument is true only when ads are not removed by preference and AdHelper
            // currently shows ads.
            AdManager.getInstance(BaseApplication.instance)?.refreshAds(
                AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false),
                true,
                !AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false) && AdHelper.isShowAds()
            )
        }
    }
}
