/*
 * Runs the QR creation screen. On creation it loads an interstitial ad and shows a banner, then
 * turns the toolbar icon into a back button and fills a two-page pager with tabs titled from one
 * string list. The backEnabled flag decides whether leaving the screen also shows the interstitial
 * ad, and outside code can set it through setBackEnabled. The activity returns itself as its
 * completion callback.
 */
package com.b01t.multiqrcodemaker.activities

import android.os.Bundle
import android.view.View
import app.ads.AdHelper
import app.ui.binding.ActivityCreateQrBinding
import adapter.QrTypePagerAdapter
import com.b01t.multiqrcodemaker.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import callbacks.CompletionCallback

class CreateQrActivity: BillingActivity<ActivityCreateQrBinding>(ActivityCreateQrBinding::inflate),
    CompletionCallback, View.OnClickListener {


    /**
     * Starts true, so back navigation shows the interstitial ad until a caller turns it off.
     */
    private var backEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        AdHelper.loadInterstitial(this)
        AdHelper.showAdaptiveBanner(this, binding.bannerLayout.bannerContainer)
        bindClickListeners()
        setUpToolbar()
        setUpTabs()
    }

    private fun bindClickListeners() {
        binding.toolbar.ivSettings.setOnClickListener(this)
    }

    private fun setUpTabs() {
        val lstQrType = ArrayList<String>().apply {
            add(getString(R.string.general))
            add(getString(R.string.social))
        }

        // The same list goes to the adapter and to configureTab, so tab 0 reads the general string
        // and tab 1 reads the social string.
        binding.viewPager.adapter = QrTypePagerAdapter(lstQrType, supportFragmentManager, lifecycle)
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, i ->
            configureTab(lstQrType, tab, i)
        }.attach()
    }

    private fun configureTab(lstQrType: ArrayList<String>, tab: TabLayout.Tab, i: Int) {
        tab.text = lstQrType[i]
    }

    private fun setUpToolbar() {
        binding.toolbar.ivSettings.visibility = View.VISIBLE
        binding.toolbar.ivSettings.setImageResource(R.drawable.ic_back)
    }

    override fun getCompletionHandler(): CompletionCallback {
        return this
    }

    fun setBackEnabled(backEnabled: Boolean) {
        this.backEnabled = backEnabled
    }

    override fun onComplete() {
    }


    override fun onBackPressed() {
        super.onBackPressed()
        if (backEnabled) {
            AdHelper.showInterstitial(this)
        }
    }

    /**
     * The ivSettings view shows a back arrow here, so a tap follows the same path as the system
     * back key, including the ad check.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSettings -> onBackPressed()
        }
    }

}
