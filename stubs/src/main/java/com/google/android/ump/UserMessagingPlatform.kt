// Stand-in for Google User Messaging Platform (not served here): gives the consent information and
// the consent form. No consent service is reachable: the state comes from the test hooks below,
// whose defaults (consent not required, ads may be requested) let the app's flow complete.
// Answers are posted on the main looper.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {

    /**
     * Test hook: the consent status an update reports (a ConsentInformation.ConsentStatus value).
     * Default NOT_REQUIRED. With REQUIRED, loadAndShowConsentFormIfRequired shows the form, after
     * which the status is OBTAINED.
     */
    @JvmStatic
    var testConsentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED

    /** Test hook: what canRequestAds() answers. Default true. */
    @JvmStatic
    var testCanRequestAds = true

    /** How many times a consent form was shown (for tests to read). */
    @JvmStatic
    var formsShown = 0
        private set

    /** Test hook: back to the defaults. */
    @JvmStatic
    fun testReset() {
        testConsentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED
        testCanRequestAds = true
        formsShown = 0
        consentInformation.status = ConsentInformation.ConsentStatus.UNKNOWN
    }

    private fun post(answer: () -> Unit) {
        Handler(Looper.getMainLooper()).post { answer() }
    }

    private val consentInformation = Information()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        if (consentInformation.status == ConsentInformation.ConsentStatus.REQUIRED) {
            form.show(activity, onConsentFormDismissedListener)
        } else {
            post { onConsentFormDismissedListener.onConsentFormDismissed(null) }
        }
    }

    @JvmStatic
    fun loadConsentForm(
        context: Context,
        onConsentFormLoadSuccessListener: OnConsentFormLoadSuccessListener,
        onConsentFormLoadFailureListener: OnConsentFormLoadFailureListener
    ) {
        // This always succeeds, even when no form is needed. The SDK reports a failure when no
        // form is available.
        post { onConsentFormLoadSuccessListener.onConsentFormLoadSuccess(form) }
    }

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }

    private class Information : ConsentInformation {
        var status = ConsentInformation.ConsentStatus.UNKNOWN

        override val consentStatus: Int
            get() = status

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onConsentInfoUpdateSuccessListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onConsentInfoUpdateFailureListener: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) {
            post {
                // A form once answered stays answered: later updates report OBTAINED.
                if (status != ConsentInformation.ConsentStatus.OBTAINED) status = testConsentStatus
                onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess()
            }
        }

        /**
         * This answers only from the hook, whatever the status. The SDK answers from the consent
         * state.
         */
        override fun canRequestAds(): Boolean = testCanRequestAds
    }

    /** The form: showing it stands for the user answering it, which leaves consent obtained. */
    private val form = object : ConsentForm {
        override fun show(activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener) {
            formsShown++
            post {
                consentInformation.status = ConsentInformation.ConsentStatus.OBTAINED
                onConsentFormDismissedListener.onConsentFormDismissed(null)
            }
        }
    }
}
