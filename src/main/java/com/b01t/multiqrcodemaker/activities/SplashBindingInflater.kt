/*
 * Wraps SplashBinding.inflate as a function value for the splash activity's base class.
 */
package com.b01t.multiqrcodemaker.activities

import android.view.LayoutInflater
import app.ui.binding.SplashBinding

internal object SplashBindingInflater : (LayoutInflater) -> SplashBinding {
    override fun invoke(inflater: LayoutInflater): SplashBinding {
        return SplashBinding.inflate(inflater)
    }
}
