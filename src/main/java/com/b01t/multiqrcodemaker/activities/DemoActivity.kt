/*
 * Shows a promotional screen built from stored ad data. Gson parses the JSON saved by
 * AdDataLoader, and the changeStatus part of it supplies the logo, the description and the button
 * text. One button opens the given store URL and the other moves on to the main screen.
 * adDataResponse is filled in init and read again on clicks, so init must run before any listener
 * can fire.
 */
package com.b01t.multiqrcodemaker.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.ads.AdDataLoader
import app.ui.binding.ActivityDemoBinding
import com.b01t.multiqrcodemaker.R
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.common.module.model.ChangeStatus
import com.google.gson.Gson

class DemoActivity : BillingActivity<ActivityDemoBinding>(ActivityDemoBinding::inflate), View.OnClickListener {


    override fun getCompletionHandler() = null

    private lateinit var adDataResponse: AdDataResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        val preferenceString = AdDataLoader.getAdData(this)
        adDataResponse = Gson().fromJson(preferenceString, AdDataResponse::class.java)
        val changeStatusData: ChangeStatus? = adDataResponse.changeStatus
        try {
            Glide.with(this)
                .load(changeStatusData?.appLogo)
                .into(binding.ivAppLogo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvDescription.text = changeStatusData?.description
        // The button text may hold a title and a label separated by "##"
        val parts = changeStatusData?.buttonText?.split("##".toRegex())
            ?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        // For example, "New version##Update" sets the title to "New version" and the button to
        // "Update". "Update##" has its trailing empty part dropped, which leaves one part, so the
        // whole raw text goes to the button.
        if (parts != null && parts.size == 2) {
            binding.tvTitle.text = parts[0]
            binding.tvNavigate.text = parts[1]
        } else {
            binding.tvNavigate.text = changeStatusData?.buttonText
        }
        setClickListeners()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvNavigate -> openPlayStore(adDataResponse.changeStatus?.playStoreUrl)
            R.id.tvSkip -> navigateToMain()
        }
    }

    /**
     * A null URL does nothing; any other URL opens in whichever app handles ACTION_VIEW.
     */
    private fun openPlayStore(url: String?) {
        url?.let {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(it)
            }
            startActivity(intent)
        }
    }

    /**
     * The extra tells MainActivity it came from this screen, and finish takes this screen out of
     * the back stack.
     */
    private fun navigateToMain() {
        Intent(this, MainActivity::class.java).apply {
            putExtra("comeFromDemo", true)
        }.also {
            startActivity(it)
            finish()
        }
    }

    private fun setClickListeners() {
        binding.tvNavigate.setOnClickListener(this)
        binding.tvSkip.setOnClickListener(this)
    }

    /**
     * Back closes every activity in this task instead of returning to an earlier screen.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

}
