/*
 * Creates the scanner screen's view binding from a LayoutInflater, as a stateless function object.
 */
package com.b01t.multiqrcodemaker.activities

import android.view.LayoutInflater
import app.ui.binding.ScanQrCodeBinding

internal object ScanQrCodeInflater : (LayoutInflater) -> ScanQrCodeBinding {
    override fun invoke(inflater: LayoutInflater): ScanQrCodeBinding = ScanQrCodeBinding.inflate(inflater)
}
