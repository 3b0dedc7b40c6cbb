/*
 * Shows license credits in a WebView. The toolbar gets a title and a back icon, and the WebView
 * gets side margins and settings for zoom and wide pages. Then each .html file listed under the
 * assets license folder is loaded through the android_asset file path.
 */
package com.b01t.multiqrcodemaker.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.b01t.multiqrcodemaker.R
import com.common.module.databinding.CommanActivityWebviewAllBinding

class LicenseDetailActivity : BillingActivity<CommanActivityWebviewAllBinding>(CommanActivityWebviewAllBinding::inflate) {

    override fun getCompletionHandler() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setUpToolbar()
        val layoutParams = binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        // These margins are raw pixels, 20 on each side, and are not scaled for screen density.
        layoutParams.setMargins(20, 0, 20, 0)
        binding.wvAll.layoutParams = layoutParams
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        loadUrl()
    }

    private fun loadUrl() {
        with(binding.wvAll) {
            // Passing true also clears disk cache files, so the asset page is read again on each
            // visit.
            clearCache(true)
            settings.builtInZoomControls = true
            setInitialScale(2)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true

            try {
                // If the listing is null or the read fails, nothing is loaded; the catch only
                // prints the stack trace.
                val fileNames: Array<String>? = assets.list("license")
                // Only non-empty names that end in .html pass this check.
                fileNames?.forEach { fileName ->
                    if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".html")) {
                        binding.wvAll.loadUrl("file:///android_asset/license/" + fileName)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.license_credits)
        binding.ivSettings.visibility = View.VISIBLE
        binding.ivSettings.setOnClickListener { view ->
            onBackClicked(this, view)
        }
    }

    private fun onBackClicked(activity: LicenseDetailActivity, view: View) {
        activity.onBackPressed()
    }

}
