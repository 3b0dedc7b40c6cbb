// Stand-in for Google Play Billing (not served here): a product the store offers.
package com.android.billingclient.api

class ProductDetails internal constructor(val productId: String, val productType: String)
