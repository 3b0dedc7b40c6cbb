package com.b01t.multiqrcodemaker.activities

import android.view.LayoutInflater
import com.b01t.multiqrcodemaker.databinding.ActivitySplashBinding

/**
 * Passes the splash layout inflater to the base activity.
 */
internal object SplashBindingInflater : (LayoutInflater) -> ActivitySplashBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(inflater)
    }
}
