package com.module.utils

import android.app.Activity
import com.module.databinding.B01tDialogBuyAdfreeBinding
import com.module.databinding.B01tDialogForRateUsBinding
import utils.createShellDialog

/**
 * The remove-ads offer. "Buy" closes the dialog and runs onBuy; the cancel icon only closes it.
 */
fun showDialogBuyAdFree(activity: Activity, onBuy: () -> Unit) {
    // Uses the activity's inflater, so the dialog takes the activity's theme.
    val binding = B01tDialogBuyAdfreeBinding.inflate(activity.layoutInflater)
    val dialog = createShellDialog(activity, binding.root)
    binding.tvBuy.setOnClickListener {
        // The dialog is dismissed before onBuy runs, so it is already closing when the callback
        // starts.
        dialog.dismiss()
        onBuy()
    }
    binding.ivCancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Asks for a rating. "Rate now" closes the dialog and runs onRateNow; "Later" only closes it.
 */
fun showRateAppDialog(activity: Activity, onRateNow: () -> Unit) {
    val binding = B01tDialogForRateUsBinding.inflate(activity.layoutInflater)
    val dialog = createShellDialog(activity, binding.root)
    binding.tvRateNow.setOnClickListener {
        // Same order as the buy dialog: close first, then run onRateNow.
        dialog.dismiss()
        onRateNow()
    }
    binding.tvLater.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

