/*
 * Collects the content for one kind of QR code, picked by the label string passed in the COME_FROM
 * extra, and hands it on to the next screen. init reads that label, reveals the matching input
 * section and wires live validation on every field. For calendar events it also sets up date and
 * time pickers that move the end forward when it would fall before the start. The generate button
 * runs validateForm on the visible section, then submit packs the values into an Intent for the
 * design screen or the vCard list. When that screen returns RESULT_OK, this one passes RESULT_OK
 * back and closes.
 */
package com.b01t.multiqrcodemaker.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import callbacks.CompletionCallback
import com.b01t.multiqrcodemaker.R
import com.b01t.multiqrcodemaker.databinding.ActivityQrDataEnteryBinding
import com.google.android.material.tabs.TabLayout
import encoding.TextEncoder
import app.ads.AdFlagStore
import app.ads.AdHelper
import utils.formatDate
import utils.formatTime
import utils.hideKeyboard
import utils.isValidEmail
import java.util.Calendar

/**
 * Screen inflated through the view-binding inflate reference handed to BillingActivity. It is the
 * click listener for the back icon and the generate button, and it is also its own completion
 * callback.
 */
class QrDataEntryActivity : BillingActivity<ActivityQrDataEnteryBinding>(ActivityQrDataEnteryBinding::inflate), CompletionCallback, View.OnClickListener {
    /**
     * Label of the chosen code type. Every when in this class compares it with string resources,
     * so it must equal the text getString returns in the current locale for a section to show or a
     * submit to pass.
     */
    private var comeFrom = ""
    /**
     * Position of the selected Wi-Fi security tab: 0, 1 or 2, in the order showWifiSection adds
     * the tabs. It starts at 0 because the first tab is selected as it is added, before the
     * listener exists, so no callback reports that first selection.
     */
    private var securityType = 0
    /**
     * Prefix for the WhatsApp number, replaced whenever the country picker changes. submit joins
     * it directly to the typed number, so +91 and 12345 give +9112345.
     */
    private var countryCode = "+91"

    /**
     * Cleared by submit only on the design-screen path; onBackPressed reads it.
     */
    private var shouldShowInterstitial = true // skip at success flow

    // Store year, monthOfYear (0 to 11) and dayOfMonth
    private val now = Calendar.getInstance()
    /**
     * Start and end are kept as separate integer parts, not timestamps. isEndBeforeStart and
     * submit rebuild the timestamps from these parts through workCalendar whenever they need them.
     */
    private var startYear = now.get(Calendar.YEAR)
    private var startMonth = now.get(Calendar.MONTH)
    private var startDay = now.get(Calendar.DAY_OF_MONTH)
    private var endYear = startYear
    private var endMonth = startMonth
    private var endDay = now.get(Calendar.DAY_OF_MONTH)
    private var startHour = now.get(Calendar.HOUR_OF_DAY)
    private var startMinute = now.get(Calendar.MINUTE)
    /**
     * The default event lasts one hour: a start of 14:30 gives an end of 15:30 on the same day.
     */
    private var endHour = startHour + 1
    private var endMinute = startMinute

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. Both submit paths launch through it. Only RESULT_OK from the
     * launched screen is acted on: this screen then reports RESULT_OK to its own caller, replacing
     * the RESULT_FIRST_USER that submit set, and closes. Any other result leaves this screen open
     * with its fields still filled.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Returns this activity as the CompletionCallback. Its onComplete is empty, so invoking that
     * callback changes nothing here.
     */
    override fun getCompletionHandler(): CompletionCallback = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All setup happens in init, right after super.onCreate, and init uses binding at once.
        init()
    }

    private fun loadComeFrom() {
        val bundle = intent.extras
        // Kotlin's toString on a null String gives the text null. A missing extra or bundle
        // therefore yields a label that matches no section: nothing is shown and validateForm
        // always returns false.
        comeFrom = bundle?.getString("COME_FROM").toString()
    }

    /**
     * Scratch calendar shared by isEndBeforeStart, the four pickers, setupCalendar and submit.
     * Callers that set every date and time field get a full timestamp. Callers that set only hour
     * and minute rely on whatever date the previous caller left in it, so the order of these calls
     * matters. Seconds and milliseconds are not reset by these set calls, so start and end carry
     * the same leftover values and stay comparable.
     */
    private var workCalendar: Calendar = Calendar.getInstance()

    /**
     * Builds both moments in workCalendar and compares them to the minute. Example: a start of 10
     * March 14:30 and an end of 10 March 13:00 return true, while an end of 14:30 returns false,
     * so equal moments count as valid. Afterwards workCalendar holds the end moment, and the
     * end-time callback relies on this when it sets only hour and minute.
     */
    private fun isEndBeforeStart(): Boolean {
        workCalendar.set(startYear, startMonth, startDay, startHour, startMinute)
        val startTs = workCalendar.timeInMillis
        workCalendar.set(endYear, endMonth, endDay, endHour, endMinute)
        val endTs = workCalendar.timeInMillis
        return endTs < startTs
    }

    /**
     * Shared non-empty rule for single fields. It returns whether the field passes and updates the
     * field's error view as a side effect. The text is trimmed first, so whitespace alone counts
     * as empty and shows errMsg. The two mail fields and the website field then get a format
     * check; the branches compare the view instance itself, so any other field skips those checks.
     */
    private fun validateField(editText: AppCompatEditText, errView: AppCompatTextView, errMsg: String): Boolean {
        return when {
            TextUtils.isEmpty(editText.text?.trim().toString()) -> {
                errView.visibility = View.VISIBLE
                errView.text = errMsg
                false
            }

            // Used for both the contact email and the email-to field. The format message replaces
            // errMsg, so an empty address and a malformed one show different texts.
            editText == binding.edtMailId || editText == binding.edtEmail ->
                if (!editText.text?.trim().toString().isValidEmail()) {
                    errView.visibility = View.VISIBLE
                    errView.text = getString(R.string.enterValidEmail)
                    false
                } else {
                    errView.visibility = View.GONE
                    true
                }

            // Applies the platform WEB_URL pattern to the trimmed text. matches() requires the
            // whole string to fit, so extra words after a valid address fail.
            editText == binding.edtWebsite ->
                if (!Patterns.WEB_URL.matcher(editText.text?.trim().toString()).matches()) {
                    errView.visibility = View.VISIBLE
                    errView.text = getString(R.string.enterValidWeb)
                    false
                } else {
                    errView.visibility = View.GONE
                    true
                }

            else -> {
                // Any other field passes once it is non-empty, and its error is hidden.
                errView.visibility = View.GONE
                true
            }
        }
    }

    /**
     * Checks only the fields of the section named by comeFrom, matching it against each label in
     * turn. Multi-field sections test their fields in screen order and stop at the first failure,
     * so only that field's error is refreshed. A label that matches no branch returns false, which
     * stops submit from doing anything.
     */
    private fun validateForm(): Boolean {
        return when (comeFrom) {
            // Each single-field type uses the same field, error view and message as that field's
            // text watcher, so submit shows the error the user already sees while typing.
            getString(R.string.whatsApp) -> validateField(
                binding.edtWhatsApp,
                binding.tvWpError,
                getString(R.string.wpError),
            )

            getString(R.string.instagram) -> validateField(
                binding.edtInstagram,
                binding.tvInstagramError,
                getString(R.string.instagramError),
            )

            getString(R.string.facebook) -> validateField(
                binding.edtFacebook,
                binding.tvFacebookError,
                getString(R.string.facebookError),
            )

            getString(R.string.youtube) -> validateField(
                binding.edtYoutube,
                binding.tvYoutubeError,
                getString(R.string.youtubeError),
            )

            getString(R.string.snapchat) -> validateField(
                binding.edtSnapChat,
                binding.tvSnapChatError,
                getString(R.string.snapchatError),
            )

            getString(R.string.telegram) -> validateField(
                binding.edtTelegram,
                binding.tvTelegramError,
                getString(R.string.telegramError),
            )

            getString(R.string.twitter) -> validateField(
                binding.edtTwitter,
                binding.tvTwitterError,
                getString(R.string.twitterError),
            )

            getString(R.string.skype) -> validateField(
                binding.edtSkype,
                binding.tvSkypeError,
                getString(R.string.skypeError),
            )

            getString(R.string.linkdIn) -> validateField(
                binding.edtLinkedIn,
                binding.tvLinkedInError,
                getString(R.string.linkedInError),
            )

            getString(R.string.text) -> validateField(
                binding.edtText,
                binding.tvTextError,
                getString(R.string.textError),
            )

            getString(R.string.website) -> validateField(
                binding.edtWebsite,
                binding.tvWebsiteError,
                getString(R.string.websiteError),
            )

            // If the number fails, the method returns before checking the message, so the
            // message's error view keeps whatever state it had.
            getString(R.string.SMS) -> {
                if (!validateField(
                        binding.edtSmsNumber,
                        binding.tvSmsNumberError,
                        getString(R.string.smsNumberError),
                    )
                ) {
                    return false
                }

                if (!validateField(
                        binding.edtSms,
                        binding.tvSmsError,
                        getString(R.string.smsMessageError),
                    )
                ) {
                    return false
                }

                true
            }

            // Only the SSID is required here. The password and the selected security tab go into
            // the Intent as they are.
            getString(R.string.wifi) -> validateField(
                binding.edtSSID,
                binding.tvSSIDError,
                getString(R.string.ssidError),
            )

            // Latitude and longitude only need to be non-empty; no numeric range or format is
            // checked.
            getString(R.string.location) -> {
                if (!validateField(
                        binding.edtLatitude,
                        binding.tvLatitudeError,
                        getString(R.string.latitudeError),
                    )
                ) {
                    return false
                }

                if (!validateField(
                        binding.edtLongitude,
                        binding.tvLongitudeError,
                        getString(R.string.longitudeError),
                    )
                ) {
                    return false
                }

                true
            }

            // Name and number must be filled in. The email goes through validateLength as
            // optional, so it may stay empty, but when given it must be a valid address under 30
            // characters. The company, job and address inputs that submit sends are not checked.
            getString(R.string.contact) -> {
                if (!validateField(
                        binding.edtName,
                        binding.tvContactNameError,
                        getString(R.string.contactError),
                    )
                ) {
                    return false
                }

                if (!validateField(
                        binding.edtPhoneNumber,
                        binding.tvContactNumberError,
                        getString(R.string.contactNumberError),
                    )
                ) {
                    return false
                }

                if (!validateLength(
                        binding.edtEmail,
                        binding.tvContactEmailError,
                        getString(R.string.enterValidEmail),
                        isCheckRequired = false,
                    )
                ) {
                    return false
                }

                true
            }

            getString(R.string.email) -> {
                if (!validateField(
                        binding.edtMailId,
                        binding.tvMailIdError,
                        getString(R.string.mailIdError),
                    )
                ) {
                    return false
                }

                if (!validateField(
                        binding.edtContent,
                        binding.tvMailContentError,
                        getString(R.string.mailContentError),
                    )
                ) {
                    return false
                }

                true
            }

            // Title and description are required. Dates and times are not checked here; the
            // pickers adjust them as they are chosen.
            getString(R.string.calender) -> {
                if (!validateField(
                        binding.edtTitle,
                        binding.tvTitleError,
                        getString(R.string.calenderTitleError),
                    )
                ) {
                    return false
                }

                if (!validateField(
                        binding.edtDescription,
                        binding.tvDescriptionError,
                        getString(R.string.descriptionError),
                    )
                ) {
                    return false
                }

                true
            }

            // Each vCard field has a length cap checked by validateLength: name under 30
            // characters, phone under 15, email under 40, address under 70, and job, company and
            // website under the default 30. Only name and phone are required; the optional email
            // and website still need a valid format when they are not empty.
            getString(R.string.vcard) -> {
                if (!validateLength(
                        binding.edtVName,
                        binding.tvVNameError,
                        getString(R.string.contactError),
                        length = 30,
                    )
                ) {
                    return false
                }

                if (!validateLength(
                        binding.edtVPhoneNumber,
                        binding.tvVPhoneNumberError,
                        getString(R.string.contactNumberError),
                        length = 15,
                    )
                ) {
                    return false
                }

                if (!validateLength(
                        binding.edtVEmail,
                        binding.tvVEmailError,
                        getString(R.string.enterValidEmail),
                        length = 40,
                        isCheckRequired = false,
                    )
                ) {
                    return false
                }

                if (!validateLength(
                        binding.edtVJob,
                        binding.tvVJobError,
                        getString(R.string.jobError),
                        isCheckRequired = false,
                    )
                ) {
                    return false
                }

                if (!validateLength(
                        binding.edtVCompany,
                        binding.tvCompanyError,
                        getString(R.string.jobError),
                        isCheckRequired = false,
                    )
                ) {
                    return false
                }

                if (!validateLength(
                        binding.edtVWebsite,
                        binding.tvVWebsiteError,
                        getString(R.string.jobError),
                        isCheckRequired = false,
                    )
                ) {
                    return false
                }

                if (!validateLength(
                        binding.edtVAddress,
                        binding.tvVAddressError,
                        getString(R.string.jobError),
                        length = 70,
                        isCheckRequired = false,
                    )
                ) {
                    return false
                }

                true
            }

            else -> false
        }
    }

    /**
     * Variant of validateField with a length cap and an optional required flag. The checks run in
     * a fixed order, and the first that fails sets its message: required but empty, then email
     * format for the two email fields, then the length cap, then website format for the vCard
     * website. With isCheckRequired false, an empty field passes every check for each limit used
     * in this class.
     */
    private fun validateLength(editText: AppCompatEditText, errView: AppCompatTextView, errMsg: String, length: Int = 30, isCheckRequired: Boolean = true): Boolean {
        // Emptiness is judged on the trimmed text, so spaces alone count as missing.
        if (isCheckRequired && TextUtils.isEmpty(editText.text?.trim().toString())) {
            errView.visibility = View.VISIBLE
            errView.text = errMsg
            return false
        } else if (
            isCheckRequired
            && (
                editText == binding.edtVEmail
                    || editText == binding.edtEmail
                )
            && !editText.text?.trim().toString().isValidEmail()
        ) {
            // For a required email field, any non-empty value must pass isValidEmail.
            errView.visibility = View.VISIBLE
            errView.text = getString(R.string.enterValidEmail)
            return false
        } else if (
            !isCheckRequired
            && editText.text?.isNotEmpty() == true
            && (
                editText == binding.edtVEmail
                    || editText == binding.edtEmail
                )
            && !editText.text?.trim().toString().isValidEmail()
        ) {
            // For an optional email field, the format is checked only when something was typed.
            // Whether the field is empty is tested on the untrimmed text, while the format check
            // uses the trimmed value.
            errView.visibility = View.VISIBLE
            errView.text = getString(R.string.enterValidEmail)
            return false
        } else if (editText.text.toString().length >= length) {
            // The cap is exclusive and counts untrimmed characters, spaces included. With length =
            // 15, a 14-character phone passes, while 15 characters show inputLimitExceed.
            errView.visibility = View.VISIBLE
            errView.text = getString(R.string.inputLimitExceed)
            return false
        } else if (
            editText.text?.isNotEmpty() == true
            && editText == binding.edtVWebsite
            && !Patterns.WEB_URL.matcher(editText.text.toString()).matches()
        ) {
            // The website format is checked only for the vCard website field, only when it is not
            // empty, and after the length cap. A 30-character address therefore reports the limit,
            // not the format.
            errView.visibility = View.VISIBLE
            errView.text = getString(R.string.enterValidWeb)
            return false
        } else {
            // Reached only when every earlier rule passed, so the error view is hidden.
            errView.visibility = View.GONE
            return true
        }
    }

    /**
     * Attaches a watcher to every field of every section, visible or not; fields in hidden
     * sections are not edited, so their watchers stay quiet. Each watcher runs a validator on
     * every change, so errors appear and clear while the user types, including the moment a
     * required field is emptied.
     */
    private fun addTextWatchers() {
        binding.edtWhatsApp.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // onTextChanged fires after the text has changed, so the validator reads the new
                // value from the field itself rather than from s.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtWhatsApp,
                        binding.tvWpError,
                        getString(R.string.wpError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtInstagram.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtInstagram,
                        binding.tvInstagramError,
                        getString(R.string.instagramError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtFacebook.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtFacebook,
                        binding.tvFacebookError,
                        getString(R.string.facebookError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtYoutube.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtYoutube,
                        binding.tvYoutubeError,
                        getString(R.string.youtubeError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtSnapChat.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtSnapChat,
                        binding.tvSnapChatError,
                        getString(R.string.snapchatError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtTelegram.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtTelegram,
                        binding.tvTelegramError,
                        getString(R.string.telegramError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtTwitter.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtTwitter,
                        binding.tvTwitterError,
                        getString(R.string.twitterError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtSkype.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtSkype,
                        binding.tvSkypeError,
                        getString(R.string.skypeError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtLinkedIn.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtLinkedIn,
                        binding.tvLinkedInError,
                        getString(R.string.linkedInError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtText,
                        binding.tvTextError,
                        getString(R.string.textError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtWebsite.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtWebsite,
                        binding.tvWebsiteError,
                        getString(R.string.websiteError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtSms.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtSms,
                        binding.tvSmsError,
                        getString(R.string.smsMessageError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtSmsNumber.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtSmsNumber,
                        binding.tvSmsNumberError,
                        getString(R.string.smsNumberError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtSSID.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtSSID,
                        binding.tvSSIDError,
                        getString(R.string.ssidError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtPassword.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtPassword,
                        binding.tvPasswordError,
                        getString(R.string.passwordError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtLatitude.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtLatitude,
                        binding.tvLatitudeError,
                        getString(R.string.latitudeError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtLongitude.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtLongitude,
                        binding.tvLongitudeError,
                        getString(R.string.longitudeError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtName.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtName,
                        binding.tvContactNameError,
                        getString(R.string.contactError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtPhoneNumber.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtPhoneNumber,
                        binding.tvContactNumberError,
                        getString(R.string.contactNumberError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtEmail.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Live check with default arguments. Here the contact email is treated as
                    // required, with the 30-character cap and the email format rule, and an empty
                    // field shows the mailIdError text.
                    validateLength(
                        binding.edtEmail,
                        binding.tvContactEmailError,
                        getString(R.string.mailIdError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtMailId.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtMailId,
                        binding.tvMailIdError,
                        getString(R.string.mailIdError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtContent.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtContent,
                        binding.tvMailContentError,
                        getString(R.string.mailContentError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtTitle.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtTitle,
                        binding.tvTitleError,
                        getString(R.string.calenderTitleError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtDescription.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateField(
                        binding.edtDescription,
                        binding.tvDescriptionError,
                        getString(R.string.descriptionError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtVName.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Uses the default cap of 30 and treats the name as required.
                    validateLength(
                        binding.edtVName,
                        binding.tvVNameError,
                        getString(R.string.contactError),
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtVPhoneNumber.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The fourth positional argument is the length cap, 15 here; the field stays
                    // required.
                    validateLength(
                        binding.edtVPhoneNumber,
                        binding.tvVPhoneNumberError,
                        getString(R.string.contactNumberError),
                        15,
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtVEmail.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Cap of 40, passed positionally. Because isCheckRequired is left true,
                    // emptying the field while typing shows mailIdError.
                    validateLength(
                        binding.edtVEmail,
                        binding.tvVEmailError,
                        getString(R.string.mailIdError),
                        40,
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtVJob.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Optional field: an empty job clears its error, and 30 or more characters
                    // show inputLimitExceed.
                    validateLength(
                        binding.edtVJob,
                        binding.tvVJobError,
                        getString(R.string.jobError),
                        isCheckRequired = false,
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtVCompany.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateLength(
                        binding.edtVCompany,
                        binding.tvCompanyError,
                        getString(R.string.jobError),
                        isCheckRequired = false,
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtVWebsite.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Optional website: empty passes; otherwise it must be under 30 characters and
                    // then match the web URL pattern.
                    validateLength(
                        binding.edtVWebsite,
                        binding.tvVWebsiteError,
                        getString(R.string.jobError),
                        isCheckRequired = false,
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        binding.edtVAddress.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The address is optional and gets a larger cap of 70 characters.
                    validateLength(
                        binding.edtVAddress,
                        binding.tvVAddressError,
                        getString(R.string.jobError),
                        length = 70,
                        isCheckRequired = false,
                    )
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )
    }

    /**
     * Both views route to onClick in this activity, which tells them apart by view id.
     */
    private fun setClickListeners() {
        binding.toolbarLayout.ivSettings.setOnClickListener(this)
        binding.tvGenerateQr.setOnClickListener(this)
    }

    /**
     * Opens a date picker for the end date, starting at the current end date. After a pick, the
     * date is stored and shown, and the end time picker opens at once; that picker applies the
     * check against the start moment.
     */
    private fun showEndDatePicker() {
        hideKeyboard(this)

        // Only year, month and day are set, so the hour and minute are whatever workCalendar last
        // held.
        workCalendar.set(startYear, startMonth, startDay) // start date
        val startTs = workCalendar.timeInMillis
        val datePickerDialog = DatePickerDialog(
            this@QrDataEntryActivity,
            { _, year, monthOfYear, dayOfMonth ->
                endDay = dayOfMonth
                endMonth = monthOfYear
                endYear = year
                // workCalendar now holds the chosen end date, which is used only to build the text
                // for endDateText.
                workCalendar.set(year, monthOfYear, dayOfMonth)
                val dateTs = workCalendar.timeInMillis
                binding.endDateText.text = dateTs.formatDate()
                // Show end time
                showEndTimePicker()
            },
            endYear,
            endMonth,
            endDay,
        )
        // The earliest selectable date is derived from the start date, so the end date cannot be
        // set to a day before it.
        datePickerDialog.datePicker.minDate = startTs - 1000
        datePickerDialog.show()
    }

    /**
     * Opens the end time picker at the stored end time, in 12-hour mode since the last argument is
     * false. After a pick, an end earlier than the start is moved to the start time.
     */
    private fun showEndTimePicker() {
        hideKeyboard(this)
        val timePickerDialog = TimePickerDialog(
            this@QrDataEntryActivity,
            { _, hourOfDay, minute ->
                endHour = hourOfDay
                endMinute = minute
                // Example: start 10 March 14:30, end date 10 March, picked time 13:00. The end is
                // earlier, so it becomes 14:30 and the event has zero length. Picking 13:00 with
                // an end date of 11 March leaves it unchanged.
                if (isEndBeforeStart()) {
                    endHour = startHour
                    endMinute = startMinute
                }
                // isEndBeforeStart left the end date in workCalendar, so setting the final hour
                // and minute here gives the end moment that is displayed.
                workCalendar.set(Calendar.HOUR_OF_DAY, endHour)
                workCalendar.set(Calendar.MINUTE, endMinute)
                binding.endTimeText.text = workCalendar.timeInMillis.formatTime()
            },
            endHour,
            endMinute,
            false,
        )
        timePickerDialog.show()
    }

    /**
     * Opens the start date picker at the stored start date. After a pick, it stores and shows the
     * date, pushes the end forward if needed, and then opens the start time picker.
     */
    private fun showStartDatePicker() {
        hideKeyboard(this)
        val datePickerDialog = DatePickerDialog(
            this@QrDataEntryActivity,
            { _, year, monthOfYear, dayOfMonth ->
                startDay = dayOfMonth
                startMonth = monthOfYear
                startYear = year
                workCalendar.set(year, monthOfYear, dayOfMonth)
                val startTs = workCalendar.timeInMillis
                binding.startDateText.text = startTs.formatDate()
                // Moving the start date past the end date drags the end date along with it, and the
                // end time too when it is still earlier than the start time on that day.
                if (isEndBeforeStart()) {
                    endDay = startDay
                    endMonth = startMonth
                    endYear = startYear
                    binding.endDateText.text = startTs.formatDate()
                    // Second check after the end date has moved. Example: start 12 March 09:00,
                    // previous end 10 March 08:00. The end date becomes 12 March, and because
                    // 08:00 is still earlier, the end time becomes 09:00. An end of 10:00 would
                    // stay 10:00 on 12 March.
                    if (isEndBeforeStart()) {
                        endHour = startHour
                        endMinute = startMinute
                        // Copies the text already shown for the start time, which matches
                        // startHour and startMinute.
                        binding.endTimeText.text = binding.startTimeText.text
                    }
                }
                // Show start time
                showStartTimePicker()
            },
            startYear,
            startMonth,
            startDay,
        )
        // The lower bound comes from now, which was captured when the activity was created, not
        // when the picker opens.
        datePickerDialog.datePicker.minDate = now.timeInMillis - 1000
        datePickerDialog.show()
    }

    /**
     * Opens the start time picker at the stored start time, also in 12-hour mode. When the new
     * start moves past the end, the end time is set equal to the start time; the end date is left
     * alone.
     */
    private fun showStartTimePicker() {
        hideKeyboard(this)
        val timePickerDialog = TimePickerDialog(
            this@QrDataEntryActivity,
            { _, hourOfDay, minute ->
                startHour = hourOfDay
                startMinute = minute
                // Only hour and minute are set; the date in workCalendar is whatever the previous
                // call left there.
                workCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                workCalendar.set(Calendar.MINUTE, minute)
                binding.startTimeText.text = workCalendar.timeInMillis.formatTime()

                // Example: start 10 March 09:00, end 10 March 10:00, start time changed to 11:00.
                // The end becomes 10 March 11:00. With an end on 11 March nothing changes, because
                // the full moments are compared. After the check, workCalendar holds the end date
                // for the display below.
                if (isEndBeforeStart()) {
                    endHour = hourOfDay
                    endMinute = minute
                    workCalendar.set(Calendar.HOUR_OF_DAY, endHour)
                    workCalendar.set(Calendar.MINUTE, endMinute)
                    binding.endTimeText.text = workCalendar.timeInMillis.formatTime()
                }
            },
            startHour,
            startMinute,
            false,
        )
        timePickerDialog.show()
    }

    /**
     * Picks the layout for comeFrom and makes it visible. Wi-Fi, calendar and vCard need more than
     * a visibility change, so those branches call their own routines and return before the shared
     * line at the end. An unknown label also returns, leaving every section hidden.
     */
    private fun showSelectedSection() {
        val view = when (comeFrom) {
            getString(R.string.whatsApp) -> binding.whatsappLayout
            getString(R.string.instagram) -> binding.instagramLayout
            getString(R.string.facebook) -> binding.facebookLayout
            getString(R.string.youtube) -> binding.youtubeLayout
            getString(R.string.snapchat) -> binding.snapchatLayout
            getString(R.string.telegram) -> binding.telegramLayout
            getString(R.string.twitter) -> binding.twitterLayout
            getString(R.string.skype) -> binding.skypeLayout
            getString(R.string.linkdIn) -> binding.linkedInLayout
            getString(R.string.text) -> binding.textLayout
            getString(R.string.website) -> binding.websiteLayout
            getString(R.string.SMS) -> binding.smsLayout
            getString(R.string.wifi) -> {
                showWifiSection()
                return
            }

            getString(R.string.location) -> binding.locationLayout
            getString(R.string.contact) -> binding.contactLayout
            getString(R.string.email) -> binding.emailLayout
            getString(R.string.calender) -> {
                setupCalendar()
                return
            }

            getString(R.string.vcard) -> {
                showVcardSection()
                return
            }

            else -> return
        }
        view.visibility = View.VISIBLE
    }

    /**
     * Shows the calendar section and fills the four texts. Both dates and the start time use the
     * current clock; the end time uses endHour and endMinute, one hour after the start by default.
     */
    private fun setupCalendar() {
        val ts = System.currentTimeMillis()
        binding.calenderScroll.visibility = View.VISIBLE

        // Set display
        binding.startDateText.text = ts.formatDate()
        binding.endDateText.text = ts.formatDate()
        binding.startTimeText.text = ts.formatTime()
        // workCalendar still holds the time from when it was created, so setting hour and minute
        // gives today's date at the default end time.
        workCalendar.set(Calendar.HOUR_OF_DAY, endHour)
        workCalendar.set(
            Calendar.MINUTE,
            endMinute,
        )
        binding.endTimeText.text = workCalendar.timeInMillis.formatTime()

        // Handle click
        binding.startDateText.setOnClickListener { showStartDatePicker() }
        // Tapping a date opens its date picker, which then chains into the matching time picker;
        // tapping a time opens only the time picker.
        binding.endDateText.setOnClickListener { showEndDatePicker() }
        binding.startTimeText.setOnClickListener { showStartTimePicker() }
        binding.endTimeText.setOnClickListener { showEndTimePicker() }
    }

    private fun showVcardSection() {
        binding.vCardScroll.visibility = View.VISIBLE
    }

    /**
     * Shows the Wi-Fi section and builds its security tabs at runtime. The order of the tabs
     * defines the number sent as securityType.
     */
    private fun showWifiSection() {
        binding.wifiLayout.visibility = View.VISIBLE

        // Added in this order, the tab positions are 0 for the wpa2 label, 1 for wep and 2 for
        // none.
        binding.securityTypeTabs.addTab(binding.securityTypeTabs.newTab().setText(getString(R.string.wpa2)))
        binding.securityTypeTabs.addTab(binding.securityTypeTabs.newTab().setText(getString(R.string.wep)))
        binding.securityTypeTabs.addTab(binding.securityTypeTabs.newTab().setText(getString(R.string.none)))

        binding.securityTypeTabs.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Stores only the position; the tab's label is not read back.
                    securityType = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            },
        )
    }

    /**
     * Setup order matters: loadComeFrom must run before setUpToolbar and showSelectedSection,
     * since both read comeFrom. The interstitial is loaded here so that onBackPressed can show it
     * later, and the banner goes into the ads container.
     */
    private fun init() {
        AdHelper.loadInterstitial(this)
        AdHelper.showAdaptiveBanner(this, binding.adsLayout.bannerContainer)
        loadComeFrom()
        setClickListeners()
        addTextWatchers()
        setUpToolbar()
        showSelectedSection()
        setupCountryPicker()
    }

    private fun setUpToolbar() {
        // The settings icon is reused as a back arrow; onClick maps its id to onBackPressed.
        binding.toolbarLayout.ivSettings.setImageResource(R.drawable.ic_back)
        binding.toolbarLayout.tvTitle.visibility = View.VISIBLE
        // The title shows the comeFrom label exactly as received.
        binding.toolbarLayout.tvTitle.text = comeFrom
    }

    private fun setupCountryPicker() {
        // countryCode keeps its initial value until the user picks a country.
        binding.countyCodePicker.setOnCountryChangeListener {
            countryCode = binding.countyCodePicker.selectedCountryCode
        }
    }

    /**
     * Runs only when validateForm passes. The vCard path repeats the email check, puts every vCard
     * field into extras for the vCard list, and keeps the interstitial flag set. Every other path
     * targets the design screen, adds COME_FROM plus the chosen type's fields under keys from
     * AdFlagStore, and clears the flag. Both paths set RESULT_FIRST_USER before launching, so the
     * caller receives that code if the user later backs out of this screen.
     */
    private fun submit() {
        if (validateForm()) {
            val intent: Intent

            if (comeFrom == getString(R.string.vcard)) {
                // A null editable ends submit without launching anything or showing an error.
                val email = binding.edtVEmail.text?.trim()?.toString() ?: return
                if (email.isNotEmpty() && !email.isValidEmail()) {
                    binding.tvVEmailError.visibility = View.VISIBLE
                    binding.tvVEmailError.text = getString(R.string.enterValidEmail)
                    return
                } else {
                    binding.tvVEmailError.visibility = View.GONE
                }

                intent = Intent(this, VcardListActivity::class.java)
                // All seven values are trimmed, and empty optional fields are sent as empty
                // strings.
                intent.putExtra("VCARD_NAME", binding.edtVName.text?.trim().toString())
                intent.putExtra("VCARD_JOB", binding.edtVJob.text?.trim().toString())
                intent.putExtra("VCARD_COMPANY", binding.edtVCompany.text?.trim().toString())
                intent.putExtra("VCARD_PHONE", binding.edtVPhoneNumber.text?.trim().toString())
                intent.putExtra("VCARD_EMAIL", binding.edtVEmail.text?.trim().toString())
                intent.putExtra("VCARD_WEBSITE", binding.edtVWebsite.text?.trim().toString())
                intent.putExtra("VCARD_ADDRESS", binding.edtVAddress.text?.trim().toString())
                setResult(RESULT_FIRST_USER)
            } else {
                // Navigate to design page
                intent = Intent(this, CreateCustomQRCodeActivity::class.java)
                // The label is passed on unchanged, so the design screen receives the same
                // COME_FROM value this screen got.
                intent.putExtra("COME_FROM", comeFrom)
                when (comeFrom) {
                    // The country code is prepended with no separator; string concatenation turns
                    // the Editable into text.
                    getString(R.string.whatsApp) -> intent.putExtra(
                        AdFlagStore.whatsappPhoneKey(),
                        countryCode + binding.edtWhatsApp.text,
                    )

                    getString(R.string.instagram) -> intent.putExtra(
                        AdFlagStore.instagramUserKey(),
                        binding.edtInstagram.text.toString(),
                    )

                    getString(R.string.facebook) -> intent.putExtra(
                        AdFlagStore.facebookUserKey(),
                        binding.edtFacebook.text.toString(),
                    )

                    getString(R.string.youtube) -> intent.putExtra(
                        AdFlagStore.youtubeUserKey(),
                        binding.edtYoutube.text.toString(),
                    )

                    getString(R.string.snapchat) -> intent.putExtra(
                        AdFlagStore.snapchatUserKey(),
                        binding.edtSnapChat.text.toString(),
                    )

                    getString(R.string.telegram) -> intent.putExtra(
                        AdFlagStore.telegramUserKey(),
                        binding.edtTelegram.text.toString(),
                    )

                    getString(R.string.twitter) -> intent.putExtra(
                        AdFlagStore.twitterUserKey(),
                        binding.edtTwitter.text.toString(),
                    )

                    getString(R.string.skype) -> intent.putExtra(
                        AdFlagStore.skypeUserKey(),
                        binding.edtSkype.text.toString(),
                    )

                    getString(R.string.linkdIn) -> intent.putExtra(
                        AdFlagStore.linkedInUserKey(),
                        binding.edtLinkedIn.text.toString(),
                    )

                    // Only the free-text type goes through TextEncoder before it is stored; the
                    // other values go in as typed.
                    getString(R.string.text) -> intent.putExtra(
                        AdFlagStore.textKey(),
                        TextEncoder.encode(binding.edtText.text.toString()),
                    )

                    getString(R.string.website) -> intent.putExtra(
                        AdFlagStore.websiteKey(),
                        binding.edtWebsite.text.toString(),
                    )

                    getString(R.string.SMS) -> {
                        intent.putExtra(AdFlagStore.smsMessageKey(), binding.edtSms.text.toString())
                        intent.putExtra(AdFlagStore.smsPhoneKey(), binding.edtSmsNumber.text.toString())
                    }

                    getString(R.string.wifi) -> {
                        intent.putExtra(AdFlagStore.wifiSsidKey(), binding.edtSSID.text.toString())
                        intent.putExtra(AdFlagStore.wifiPasswordKey(), binding.edtPassword.text.toString())
                        // Sent as the Int tab position, not as a label.
                        intent.putExtra(AdFlagStore.wifiAuthKey(), securityType)
                    }

                    getString(R.string.location) -> {
                        intent.putExtra(AdFlagStore.locationLatKey(), binding.edtLatitude.text.toString())
                        intent.putExtra(AdFlagStore.locationLngKey(), binding.edtLongitude.text.toString())
                    }

                    getString(R.string.contact) -> {
                        intent.putExtra(AdFlagStore.contactNameKey(), binding.edtName.text.toString())
                        intent.putExtra(AdFlagStore.contactPhoneKey(), binding.edtPhoneNumber.text.toString())
                        intent.putExtra(AdFlagStore.contactEmailKey(), binding.edtEmail.text.toString())
                        // Company, job and address come from inputs that validateForm does not
                        // check, so they may be empty.
                        intent.putExtra(AdFlagStore.contactCompanyKey(), binding.companyInput.text.toString())
                        intent.putExtra(AdFlagStore.contactJobKey(), binding.jobInput.text.toString())
                        intent.putExtra(AdFlagStore.contactAddressKey(), binding.addressInput.text.toString())
                    }

                    getString(R.string.email) -> {
                        intent.putExtra(AdFlagStore.emailToKey(), binding.edtMailId.text.toString())
                        intent.putExtra(AdFlagStore.emailBodyKey(), binding.edtContent.text.toString())
                    }

                    getString(R.string.calender) -> {
                        // Rebuilds both moments from the stored fields rather than from the
                        // displayed texts, and sends them as decimal strings of epoch
                        // milliseconds. Both carry workCalendar's leftover seconds and
                        // milliseconds.
                        workCalendar.set(startYear, startMonth, startDay, startHour, startMinute)
                        val startTs = workCalendar.timeInMillis
                        workCalendar.set(endYear, endMonth, endDay, endHour, endMinute)
                        val endTs = workCalendar.timeInMillis
                        intent.putExtra(AdFlagStore.eventTitleKey(), binding.edtTitle.text.toString())
                        intent.putExtra(AdFlagStore.eventStartKey(), startTs.toString())
                        intent.putExtra(AdFlagStore.eventEndKey(), endTs.toString())
                        intent.putExtra(AdFlagStore.eventDescriptionKey(), binding.edtDescription.text.toString())
                    }
                }
                setResult(RESULT_FIRST_USER)
                // With the flag cleared, backing out of this screen later does not show the
                // interstitial.
                shouldShowInterstitial = false
            }

            resultLauncher.launch(intent)
        }
    }

    override fun onBackPressed() {
        // super runs first; the interstitial request follows, with this activity as its context.
        super.onBackPressed()
        // Skipped once a design-screen submit has happened; the flag stays true after a vCard
        // submit.
        if (shouldShowInterstitial) AdHelper.showInterstitial(this)
    }

    override fun onClick(v: View?) {
        // v may be null, and a null or unknown id falls through without any action.
        when (v?.id) {
            R.id.ivSettings -> onBackPressed()
            R.id.tvGenerateQr -> submit()
        }
    }

    /**
     * No action is taken when the completion callback fires.
     */
    override fun onComplete() {
    }
}
