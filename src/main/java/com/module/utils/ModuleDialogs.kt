package com.module.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.module.databinding.B01tDialogBuyAdfreeBinding
import com.module.databinding.B01tDialogForRateUsBinding

/**
 * The remove-ads offer. "Buy" closes the dialog and runs onBuy; the cancel icon only closes it.
 */
fun showDialogBuyAdFree(activity: Activity, onBuy: () -> Unit) {
    val binding = B01tDialogBuyAdfreeBinding.inflate(activity.layoutInflater)
    val dialog = createModuleDialog(activity, binding.root)
    binding.tvBuy.setOnClickListener {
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
    val dialog = createModuleDialog(activity, binding.root)
    binding.tvRateNow.setOnClickListener {
        dialog.dismiss()
        onRateNow()
    }
    binding.tvLater.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

private fun createModuleDialog(activity: Activity, view: View): Dialog {
    val dialog = Dialog(activity)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(view)
    dialog.setCancelable(true)
    // The card draws its own background and corners.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return dialog
}
