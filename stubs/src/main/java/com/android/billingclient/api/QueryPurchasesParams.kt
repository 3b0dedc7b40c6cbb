// Stand-in for Google Play Billing (not served here): which kind of owned purchases to query.
package com.android.billingclient.api

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        /**
         * Play Billing requires setProductType; this stub defaults to in-app.
         */
        private var productType = BillingClient.ProductType.INAPP

        fun setProductType(productType: String): Builder {
            this.productType = productType
            return this
        }

        fun build(): QueryPurchasesParams = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
