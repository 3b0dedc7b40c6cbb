// Stand-in for Google Play Billing (not served here): a purchase the store holds. Only the
// billing stand-in's test hooks (BillingClient.testGivePurchase, testFlowResponseCode) make one.
package com.android.billingclient.api

class Purchase internal constructor(
    products: List<String>,
    val purchaseState: Int,
    isAcknowledged: Boolean,
    val purchaseToken: String
) {
    val products: List<String> = products.toList()

    var isAcknowledged: Boolean = isAcknowledged
        internal set

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
