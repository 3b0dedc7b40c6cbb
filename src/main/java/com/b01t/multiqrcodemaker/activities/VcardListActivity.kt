/*
 * Lists ten sample card drawables through VcardAdapter, which reports taps back through
 * onCardSelected. A tap copies the contact fields this screen received in its own intent, plus the
 * tapped position, into a new intent for CreateCustomQRCodeActivity. When that screen ends with
 * RESULT_OK, this one also returns RESULT_OK and closes, so the success passes further back. The
 * toolbar's settings icon is reused as a back button.
 */
package com.b01t.multiqrcodemaker.activities

import adapter.VcardAdapter
import app.ads.AdHelper
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.b01t.multiqrcodemaker.R
import app.ui.binding.VcardListBinding
import callbacks.CompletionCallback
import interfaces.InterfaceVcardClickListener

class VcardListActivity : BillingActivity<VcardListBinding>(VcardListBinding::inflate), CompletionCallback,
    View.OnClickListener,
    InterfaceVcardClickListener {

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * result API requires; any result other than RESULT_OK leaves the user on this list to pick
     * another card.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        AdHelper.showAdaptiveBanner(this, binding.adsLayout.bannerContainer)
        setUpToolbar()
        setUpClickListeners()
        setUpCardAdapter()

    }

    private fun setUpClickListeners() {
        binding.toolbar.ivSettings.setOnClickListener(this)
    }

    private fun setUpCardAdapter() {

        // The adapter reports indexes into this list, and that index is forwarded as IMG_POSITION,
        // so reordering entries changes which image a given position refers to.
        val dummyVCardList = arrayListOf(
            R.drawable.ic_dummy_vcard_1,
            R.drawable.ic_dummy_vcard_2,
            R.drawable.ic_dummy_vcard_3,
            R.drawable.ic_dummy_vcard_4,
            R.drawable.ic_dummy_vcard_5,
            R.drawable.ic_dummy_vcard_6,
            R.drawable.ic_dummy_vcard_7,
            R.drawable.ic_dummy_vcard_8,
            R.drawable.ic_dummy_vcard_9,
            R.drawable.ic_dummy_vcard_10
        )

        binding.vcardRecyclerView.adapter = VcardAdapter(dummyVCardList, this)
    }

    private fun setUpToolbar() {
        // The shared toolbar's settings view becomes a back arrow here, and onClick treats a tap
        // on it as back.
        binding.toolbar.ivSettings.setImageResource(R.drawable.ic_back)
        binding.toolbar.tvTitle.visibility = View.VISIBLE
        binding.toolbar.tvTitle.text = getString(R.string.selectCard)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivSettings -> {
                onBackPressed()
            }
        }
    }

    override fun onComplete() {

    }

    override fun getCompletionHandler(): CompletionCallback {
        return this
    }

    override fun onCardSelected(position: Int) {

        val intent = Intent(this, CreateCustomQRCodeActivity::class.java)
        intent.putExtra("IMG_POSITION", position)
        // this.intent is the intent that opened this screen, not the local one being built; a
        // missing extra is forwarded as null.
        intent.putExtra("VCARD_NAME", this.intent.extras?.getString("VCARD_NAME"))
        intent.putExtra("VCARD_JOB", this.intent.extras?.getString("VCARD_JOB"))
        intent.putExtra("VCARD_COMPANY", this.intent.extras?.getString("VCARD_COMPANY"))
        intent.putExtra("VCARD_PHONE", this.intent.extras?.getString("VCARD_PHONE"))
        intent.putExtra("VCARD_EMAIL", this.intent.extras?.getString("VCARD_EMAIL"))
        intent.putExtra("VCARD_WEBSITE", this.intent.extras?.getString("VCARD_WEBSITE"))
        intent.putExtra("VCARD_ADDRESS", this.intent.extras?.getString("VCARD_ADDRESS"))
        intent.putExtra("COME_FROM", getString(R.string.vcard))
        activityLauncher.launch(intent)
    }
}
