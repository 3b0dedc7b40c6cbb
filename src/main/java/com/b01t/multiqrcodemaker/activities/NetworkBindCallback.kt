/*
 * Binds the whole process to a network once that network becomes available, and shows a toast
 * through the scan result screen when no network can be found. Each callback first clears the
 * shared BillingActivity.isBusy flag and then calls the base implementation.
 */
package com.b01t.multiqrcodemaker.activities

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkBindCallback(
    private val manager: ConnectivityManager?,
    val activity: ScanResultActivity
) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        BillingActivity.isBusy = false
        super.onAvailable(network)
        // bindProcessToNetwork sends the process's later traffic over this network; when the
        // manager is null, nothing is bound.
        manager?.bindProcessToNetwork(network)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        BillingActivity.isBusy = false
        super.onCapabilitiesChanged(network, networkCapabilities)
    }

    override fun onUnavailable() {
        BillingActivity.isBusy = false
        super.onUnavailable()
        activity.showToast(
            "This network currently not available",
            true
        )
    }
}
