// Stand-in for Google Play Billing (not served here): the answer code of a billing call.
package com.android.billingclient.api

class BillingResult(val responseCode: Int)
