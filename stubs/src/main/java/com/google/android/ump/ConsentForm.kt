// Stand-in for Google User Messaging Platform (not served here): the consent form. No form can be
// drawn from the service here; showing it counts the showing and ends with the user's answer.
package com.google.android.ump

import android.app.Activity

interface ConsentForm {
    fun show(activity: Activity, onConsentFormDismissedListener: OnConsentFormDismissedListener)

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
