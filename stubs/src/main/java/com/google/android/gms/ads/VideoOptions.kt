// Stand-in for Google Mobile Ads (not served here): video options of a native ad request.
package com.google.android.gms.ads

class VideoOptions private constructor(val startMuted: Boolean) {
    class Builder {
        private var startMuted = true

        fun setStartMuted(startMuted: Boolean): Builder {
            this.startMuted = startMuted
            return this
        }

        fun build(): VideoOptions = VideoOptions(startMuted)
    }
}
