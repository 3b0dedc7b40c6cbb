// Stand-in for Google Play Billing (not served here): a store that answers unpaid. It connects,
// reports the purchases in testPurchases (none unless a test gives one), knows the one in-app
// product "ad_free", and a launched purchase flow ends without a purchase (USER_CANCELED) unless a
// test chose another ending. Answers are posted on the main looper.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class BillingClient private constructor(private val purchasesUpdatedListener: PurchasesUpdatedListener?) {

    object ProductType {
        const val INAPP = "inapp"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    private fun post(answer: () -> Unit) {
        Handler(Looper.getMainLooper()).post { answer() }
    }

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        // Unlike Play Billing, setup here always ends OK and onBillingServiceDisconnected is never
        // called.
        post {
            isReady = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        post {
            if (!isReady) {
                listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), mutableListOf())
            } else {
                // Every purchase here is of an in-app product.
                val owned = if (params.productType == ProductType.INAPP) testPurchases.toMutableList() else mutableListOf()
                listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned)
            }
        }
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        post {
            if (!isReady) {
                listener.onProductDetailsResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), mutableListOf())
            } else {
                val found = params.productList
                    .filter { PRODUCTS[it.productId] == it.productType }
                    .map { ProductDetails(it.productId, it.productType) }
                    .toMutableList()
                listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found)
            }
        }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        post {
            val purchase = testPurchases.firstOrNull { it.purchaseToken == params.purchaseToken }
            val code = when {
                !isReady -> BillingResponseCode.SERVICE_DISCONNECTED
                purchase == null -> BillingResponseCode.ITEM_NOT_OWNED
                else -> {
                    purchase.isAcknowledged = true
                    BillingResponseCode.OK
                }
            }
            listener.onAcknowledgePurchaseResponse(BillingResult(code))
        }
    }

    /**
     * Opens the purchase flow (answers OK when it opened); how it ends reaches the
     * PurchasesUpdatedListener later: by default the user leaves without buying.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        launchedFlows++
        val productIds = params.productDetailsParamsList.mapNotNull { it.productDetails?.productId }
        val ending = testFlowResponseCode
        post {
            when (ending) {
                BillingResponseCode.OK -> {
                    val bought = Purchase(productIds, testFlowPurchaseState, false, UUID.randomUUID().toString())
                    testPurchases.add(bought)
                    purchasesUpdatedListener?.onPurchasesUpdated(BillingResult(ending), mutableListOf(bought))
                }
                else -> purchasesUpdatedListener?.onPurchasesUpdated(BillingResult(ending), null)
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder {
            this.listener = listener
            return this
        }

        fun enablePendingPurchases(): Builder = this

        /**
         * Play Billing's build throws without a listener or enablePendingPurchases; this stub
         * builds either way.
         */
        fun build(): BillingClient = BillingClient(listener)
    }

    companion object {
        /** The products this store offers: id to product type. */
        private val PRODUCTS = mapOf("ad_free" to ProductType.INAPP)

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()

        /**
         * Test hook: the purchases the store holds for this user, as queryPurchasesAsync reports
         * them. Empty (unpaid) unless a test adds one.
         */
        @JvmField
        val testPurchases: MutableList<Purchase> = mutableListOf()

        /**
         * Test hook: how a launched purchase flow ends. USER_CANCELED (default): no purchase.
         * ITEM_ALREADY_OWNED: that code and no purchase. OK: the user buys; a new purchase of the
         * flow's products in state testFlowPurchaseState, not acknowledged, joins testPurchases and
         * is handed to onPurchasesUpdated.
         */
        @JvmStatic
        var testFlowResponseCode = BillingResponseCode.USER_CANCELED

        /** Test hook: the state of a purchase made by a flow ending OK (PURCHASED or PENDING). */
        @JvmStatic
        var testFlowPurchaseState = Purchase.PurchaseState.PURCHASED

        /** How many purchase flows were launched (for tests to read). */
        @JvmStatic
        var launchedFlows = 0
            private set

        /**
         * Test hook: gives the user an "ad_free" purchase in the given state (a
         * Purchase.PurchaseState value), acknowledged or not, and returns it.
         */
        @JvmStatic
        fun testGivePurchase(purchaseState: Int, acknowledged: Boolean): Purchase {
            val purchase = Purchase(listOf("ad_free"), purchaseState, acknowledged, UUID.randomUUID().toString())
            testPurchases.add(purchase)
            return purchase
        }

        /** Test hook: back to the default, an unpaid user whose purchase flows are cancelled. */
        @JvmStatic
        fun testReset() {
            testPurchases.clear()
            testFlowResponseCode = BillingResponseCode.USER_CANCELED
            testFlowPurchaseState = Purchase.PurchaseState.PURCHASED
            launchedFlows = 0
        }
    }
}
