// Stand-in for Google Mobile Ads (not served here): an ad request. No ad network is reachable,
// so a request carries nothing and every load made with it fails.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
