package com.b01t.multiqrcodemaker.datalayers.serverad

/**
 * Told whether the server-ad fetch brought new ads.
 */
interface OnAdLoaded {
    /**
     * isLoad is true when new ads arrived and false when none did.
     */
    fun adLoad(isLoad: Boolean)
}
