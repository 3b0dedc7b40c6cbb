package com.module.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdFlagStore
import com.module.databinding.ActivityExitBinding

/**
 * Asks before leaving the app. "Yes" closes every screen of the task; "No" and back return to the
 * caller with AdFlagStore.exitResultCode().
 */
class ExitActivity : AppCompatActivity() {

    private lateinit var binding: ActivityExitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnYes.setOnClickListener {
            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity.
            finishAffinity()
        }
        binding.btnNo.setOnClickListener {
            stayInApp()
        }
    }

    /**
     * Back gives the same result as No, so the caller gets the exit code either way.
     */
    override fun onBackPressed() {
        stayInApp()
    }

    private fun stayInApp() {
        setResult(AdFlagStore.exitResultCode())
        finish()
    }
}
