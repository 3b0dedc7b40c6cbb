// Stand-in for Google Mobile Ads (not served here): video options of a native ad request.
package com.google.android.gms.ads

class VideoOptions private constructor() {
    class Builder {
        fun setStartMuted(startMuted: Boolean): Builder = this

        fun build(): VideoOptions = VideoOptions()
    }
}
