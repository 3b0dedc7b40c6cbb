/*
 * Creates the scan result screen's view binding from a LayoutInflater, as a stateless singleton
 * function object.
 */
package com.b01t.multiqrcodemaker.activities

import android.view.LayoutInflater
import app.ui.binding.ActivityScanResultBinding

internal object ScanResultInflater : (LayoutInflater) -> ActivityScanResultBinding {
    override fun invoke(inflater: LayoutInflater): ActivityScanResultBinding {
        return ActivityScanResultBinding.inflate(inflater)
    }
}
