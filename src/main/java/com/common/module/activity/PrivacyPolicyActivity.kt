package com.common.module.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.b01t.multiqrcodemaker.R
import com.common.module.databinding.CommanActivityWebviewAllBinding

/**
 * Shows the page named by the "url" extra in the shared web-view screen, with a back icon.
 */
class PrivacyPolicyActivity : AppCompatActivity() {

    private lateinit var binding: CommanActivityWebviewAllBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        loadUrl()
    }

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.nav_privacy_policy)
        // The settings icon serves as the back button here, so it is made visible and wired to
        // onBackPressed.
        binding.ivSettings.visibility = View.VISIBLE
        binding.ivSettings.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadUrl() {
        // Links followed on the page open in this web view, not in a browser.
        binding.wvAll.webViewClient = WebViewClient()
        // Without a "url" extra, nothing is loaded and the web view stays blank.
        intent.getStringExtra("url")?.let { url ->
            binding.wvAll.loadUrl(url)
        }
    }
}
