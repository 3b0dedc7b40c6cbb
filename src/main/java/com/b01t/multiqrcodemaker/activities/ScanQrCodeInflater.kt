package com.b01t.multiqrcodemaker.activities

import android.view.LayoutInflater
import com.b01t.multiqrcodemaker.databinding.ActivityScanQrCodeBinding

/**
 * Supplies the view-binding inflater that BillingActivity uses to build this screen.
 */
internal object ScanQrCodeInflater : (LayoutInflater) -> ActivityScanQrCodeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityScanQrCodeBinding = ActivityScanQrCodeBinding.inflate(inflater)
}
