// Stand-in for ML Kit's BarcodeScanning entry point (com.google.mlkit:barcode-scanning): hands out
// the ZXing-backed BarcodeScanner stand-in.
package com.google.mlkit.vision.barcode

object BarcodeScanning {
    @JvmStatic
    fun getClient(): BarcodeScanner = BarcodeScanner()
}
