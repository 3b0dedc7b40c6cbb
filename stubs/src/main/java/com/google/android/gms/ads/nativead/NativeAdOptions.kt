// Stand-in for Google Mobile Ads (not served here): options of a native ad request.
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.VideoOptions

class NativeAdOptions private constructor() {
    class Builder {
        fun setVideoOptions(videoOptions: VideoOptions): Builder = this

        fun build(): NativeAdOptions = NativeAdOptions()
    }
}
