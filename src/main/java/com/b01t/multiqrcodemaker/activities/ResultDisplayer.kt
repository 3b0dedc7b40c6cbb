/*
 * Shows one saved scan on the result screen of the activity passed in. The scan's data type picks
 * a branch. Each branch sets the logo and the type label, shows that type's container, and then
 * walks the scan's title/data entries. Each entry's title is compared with a localized string, and
 * a match reveals and fills the matching row. Most branches then append one labelled icon to the
 * activity's tab list. The activity's scanHistoryModel must already be set when displayResult
 * runs, because every branch reads it and nothing here loads it.
 */
package com.b01t.multiqrcodemaker.activities

import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import utils.formatDateTime
import com.b01t.multiqrcodemaker.R
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * This holds the activity so it can reach its binding, its history row and its tabs. It must not
 * outlive that activity.
 */
internal class ResultDisplayer(private val activity: ScanResultActivity) {

    /**
     * Fills the binding in place and returns nothing. The type-specific rows get their text from
     * the entries in scanTitle. Icons and labels come from resources. Rows whose title never
     * appears in the entries are not touched here, so they keep the visibility the layout gave
     * them.
     */
    fun displayResult() {
        // A null scanHistoryModel or null type matches none of the Barcode constants. It therefore
        // falls through to the final else, then to the inner else, and shows the plain text layout
        // with an empty body, because the forEach calls are skipped on null.
        when (activity.scanHistoryModel?.qrDataType) {
            Barcode.TYPE_EMAIL -> {
                activity.binding.icLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_email))
                activity.binding.tvDataType.text = activity.getString(R.string.email)
                activity.binding.clMail.visibility = View.VISIBLE
                // Titles are compared with getString results at display time, so a stored title
                // only matches if it equals the string in the current locale. For example, an
                // entry saved as the mail-to label of another language shows no row. If two
                // entries share a title, the later one overwrites the earlier text.
                activity.scanHistoryModel?.scanTitle?.forEach {
                    if (it.title == activity.getString(R.string.mail_to)) {
                        activity.binding.llMailTo.visibility = View.VISIBLE
                        activity.binding.tvMailTo.text = it.data
                    }

                    if (it.title == activity.getString(R.string.content)) {
                        activity.binding.llContent.visibility = View.VISIBLE
                        activity.binding.tvContent.text = it.data
                    }
                }
                // ContextCompat.getDrawable returns a nullable Drawable, so the send-mail tab is
                // only added when the icon resolves. The same guard applies to every tab added in
                // this method.
                ContextCompat.getDrawable(activity, R.drawable.ic_action_mail)?.let { activity.tabs.add(Pair(activity.getString(R.string.sendMail), it)) }
            }

            Barcode.TYPE_CONTACT_INFO -> {
                activity.binding.icLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_contect))
                activity.binding.tvDataType.text = activity.getString(R.string.contact)
                activity.binding.clContact.visibility = View.VISIBLE
                // The contact entries are matched by title against six labels. An entry whose
                // title is none of these is ignored without error.
                activity.scanHistoryModel?.scanTitle?.forEach {
                    // The branches of this when are checked in order, and the first title that
                    // equals the entry's title wins. Each entry can therefore fill at most one
                    // row.
                    when (it.title) {
                        activity.getString(R.string.name) -> {
                            activity.binding.llContactName.visibility = View.VISIBLE
                            activity.binding.tvContactName.text = it.data
                        }

                        activity.getString(R.string.phone) -> {
                            activity.binding.llContactPhone.visibility = View.VISIBLE
                            activity.binding.tvContactPhone.text = it.data
                        }

                        activity.getString(R.string.e_mail) -> {
                            activity.binding.llContattEmail.visibility = View.VISIBLE
                            activity.binding.tvContactMail.text = it.data
                        }

                        activity.getString(R.string.title) -> {
                            activity.binding.llContactTitle.visibility = View.VISIBLE
                            activity.binding.tvContactTitle.text = it.data
                        }

                        activity.getString(R.string.company) -> {
                            activity.binding.llContactCompany.visibility = View.VISIBLE
                            activity.binding.tvContactCompany.text = it.data
                        }

                        activity.getString(R.string.address) -> {
                            activity.binding.llContactAddress.visibility = View.VISIBLE
                            activity.binding.tvContactAddress.text = it.data
                        }
                    }
                }
                ContextCompat.getDrawable(activity, R.drawable.ic_action_add)?.let { activity.tabs.add(Pair(activity.getString(R.string.add_Contact), it)) }
            }

            // Phone scans reuse the contact container and its logo and label, but only the phone
            // row can be revealed. Name, mail and the other contact rows stay as the layout set
            // them.
            Barcode.TYPE_PHONE -> {
                activity.binding.icLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_contect))
                activity.binding.tvDataType.text = activity.getString(R.string.contact)
                activity.binding.clContact.visibility = View.VISIBLE
                activity.scanHistoryModel?.scanTitle?.forEach {
                    if (it.title == activity.getString(R.string.phone)) {
                        activity.binding.llContactPhone.visibility = View.VISIBLE
                        activity.binding.tvContactPhone.text = it.data
                    }
                }
                // The call tab is the only action offered for a phone scan.
                ContextCompat.getDrawable(activity, R.drawable.ic_action_call)?.let { activity.tabs.add(Pair(activity.getString(R.string.Call), it)) }
            }

            Barcode.TYPE_SMS -> {
                activity.binding.icLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sms))
                activity.binding.tvDataType.text = activity.getString(R.string.SMS)
                activity.binding.clSms.visibility = View.VISIBLE
                activity.scanHistoryModel?.scanTitle?.forEach {
                    when (it.title) {
                        // The recipient row is keyed by the sms string, and the message body is
                        // keyed by the same content string the email branch uses.
                        activity.getString(R.string.sms) -> {
                            activity.binding.llSMSTo.visibility = View.VISIBLE
                            activity.binding.tvSmsTo.text = it.data
                        }

                        activity.getString(R.string.content) -> {
                            activity.binding.llSMSContent.visibility = View.VISIBLE
                            activity.binding.tvSMSContent.text = it.data
                        }
                    }
                }
                ContextCompat.getDrawable(activity, R.drawable.ic_action_sms)?.let { activity.tabs.add(Pair(activity.getString(R.string.send_SMS), it)) }
            }

            Barcode.TYPE_CALENDAR_EVENT -> {
                activity.binding.icLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_calender))
                activity.binding.tvDataType.text = activity.getString(R.string.calender)
                activity.binding.clCal.visibility = View.VISIBLE
                activity.scanHistoryModel?.scanTitle?.forEach {
                    when (it.title) {
                        activity.getString(R.string.event) -> {
                            activity.binding.llCalEvent.visibility = View.VISIBLE
                            activity.binding.tvCalEvent.text = it.data
                        }

                        activity.getString(R.string.start) -> {
                            activity.binding.llCalStart.visibility = View.VISIBLE
                            // The start value goes through toLong, which throws
                            // NumberFormatException on an empty or non-numeric string. A calendar
                            // scan therefore needs a numeric start entry, unlike the end entry
                            // below, which is read with toLongOrNull.
                            activity.binding.tvStart.text = formatDateTime(it.data.toLong())
                        }

                        activity.getString(R.string.end) -> {
                            activity.binding.llCalEnd.visibility = View.VISIBLE
                            // An event without an end has an empty end value, shown as an empty row.
                            activity.binding.tvEnd.text = formatDateTime(it.data.toLongOrNull())
                        }

                        activity.getString(R.string.description) -> {
                            activity.binding.llCalDes.visibility = View.VISIBLE
                            activity.binding.tvCalDes.text = it.data
                        }
                    }
                }
                ContextCompat.getDrawable(activity, R.drawable.ic_action_calendar)?.let { activity.tabs.add(Pair(activity.getString(R.string.addEvent), it)) }
            }

            Barcode.TYPE_GEO -> {
                activity.binding.icLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_location))
                activity.binding.tvDataType.text = activity.getString(R.string.location)
                activity.binding.clGeo.visibility = View.VISIBLE
                // Latitude and longitude are shown exactly as stored. No parsing or number
                // formatting is done, so a value like "12.5" appears as that text.
                activity.scanHistoryModel?.scanTitle?.forEach {
                    when (it.title) {
                        activity.getString(R.string.latitude) -> {
                            activity.binding.llGeoLat.visibility = View.VISIBLE
                            activity.binding.tvGeoLatitude.text = it.data
                        }

                        activity.getString(R.string.longitude) -> {
                            activity.binding.llGeoLong.visibility = View.VISIBLE
                            activity.binding.tvLongitude.text = it.data
                        }
                    }
                }
                ContextCompat.getDrawable(activity, R.drawable.ic_action_location)?.let { activity.tabs.add(Pair(activity.getString(R.string.map), it)) }
            }

            Barcode.TYPE_WIFI -> {
                activity.binding.icLogo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_wifi))
                activity.binding.tvDataType.text = activity.getString(R.string.wifi)
                activity.binding.clWifi.visibility = View.VISIBLE
                activity.scanHistoryModel?.scanTitle?.forEach {
                    when (it.title) {
                        activity.getString(R.string.ssid) -> {
                            activity.binding.llWifiTo.visibility = View.VISIBLE
                            activity.binding.tvWifiSSID.text = it.data
                        }

                        activity.getString(R.string.password) -> {
                            activity.binding.llWifiPass.visibility = View.VISIBLE
                            activity.binding.tvWifiPass.text = it.data
                        }

                        activity.getString(R.string.security) -> {
                            activity.binding.llWifiSecurity.visibility = View.VISIBLE
                            // The stored security value must parse as an integer, since toInt()
                            // throws on anything else. The scanner's codes 2 (WPA), 3 (WEP) and 1
                            // (open) map to fixed labels, and any other number leaves the field blank.
                            activity.binding.tvWifiSecuriy.text = when (it.data.toInt()) {
                                2 -> "WAP"
                                3 -> "WEP"
                                1 -> "none"
                                else -> ""
                            }
                        }
                    }
                }
                // The Wi-Fi tab uses the same wifi string as the type label set above, rather than
                // a separate action label.
                ContextCompat.getDrawable(activity, R.drawable.ic_action_wifi)?.let { activity.tabs.add(Pair(activity.getString(R.string.wifi), it)) }
            }

            else -> {
                // The type is read again here to split the remaining cases. Codes 21 to 29 and
                // Barcode.TYPE_URL get a logo, a label and an open tab, and anything else is shown
                // as text. TYPE_URL is only reachable here because the outer when does not list
                // it.
                when (activity.scanHistoryModel?.qrDataType) {
                    21 -> { // QR data type: Whatsapp
                        activity.binding.icLogo.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_logo_dummy_1
                            )
                        )
                        activity.binding.tvDataType.text = activity.getString(R.string.whatsApp)
                        // All nine numbered social types share the same link icon and the same
                        // open label. They differ only in logo and type label.
                        addOpenTab(R.drawable.ic_action_link)
                    }

                    22 -> { // QR data type: Instagram
                        activity.binding.icLogo.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_logo_dummy_2
                            )
                        )
                        activity.binding.tvDataType.text = activity.getString(R.string.instagram)
                        addOpenTab(R.drawable.ic_action_link)
                    }

                    23 -> { // QR data type: Facebook
                        activity.binding.icLogo.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_logo_dummy_3
                            )
                        )
                        activity.binding.tvDataType.text = activity.getString(R.string.facebook)
                        addOpenTab(R.drawable.ic_action_link)
                    }

                    24 -> { // QR data type: Youtube
                        activity.binding.icLogo.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_logo_dummy_4
                            )
                        )
                        activity.binding.tvDataType.text = activity.getString(R.string.youtube)
                        addOpenTab(R.drawable.ic_action_link)
                    }

                    25 -> { // QR data type: Snapchat
                        activity.binding.icLogo.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_logo_dummy_5
                            )
                        )
                        activity.binding.tvDataType.text = activity.getString(R.string.snapchat)
                        addOpenTab(R.drawable.ic_action_link)
                    }

                    26 -> { // QR data type: Telegram
                        activity.binding.icLogo.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_logo_dummy_6
                            )
                        )
                        activity.binding.tvDataType.text = activity.getString(R.string.telegram)
                        addOpenTab(R.drawable.ic_action_link)
                    }

                    27 -> { // QR data type: Twitter
                        activity.binding.icLogo.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_logo_dummy_7
                            )
                        )
                        activity.binding.tvDataType.text = activity.getString(R.string.twitter)
                        addOpenTab(R.drawable.ic_action_link)
                    }

                    28 -> { // QR data type: Skype
                        activity.binding.icLogo.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_logo_dummy_8
                            )
                        )
                        activity.binding.tvDataType.text = activity.getString(R.string.skype)
                        addOpenTab(R.drawable.ic_action_link)
                    }

                    29 -> { // QR data type: LinkdIn
                        activity.binding.icLogo.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_logo_dummy_9
                            )
                        )
                        activity.binding.tvDataType.text = activity.getString(R.string.linkdIn)
                        addOpenTab(R.drawable.ic_action_link)
                    }

                    // Website scans use the same open tab and text layout as the social types. The
                    // only difference is the blue text color applied below.
                    Barcode.TYPE_URL -> {
                        activity.binding.icLogo.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_website
                            )
                        )
                        activity.binding.tvDataType.text = activity.getString(R.string.website)
                        addOpenTab(R.drawable.ic_action_link)
                        // The blue color is set only in the URL branch. Other branches do not
                        // reset it, so the layout's own color applies to them.
                        activity.binding.tvText.setTextColor(Color.BLUE)
                    }

                    else -> {
                        // This is the fallback for every code not listed above, including a null
                        // type. It sets the text logo and label but adds no tab. The tab list is
                        // left unchanged for plain text.
                        activity.binding.icLogo.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_text
                            )
                        )
                        activity.binding.tvDataType.text = activity.getString(R.string.text)
                    }
                }
                // These two containers are shown for every inner branch, social, URL and plain
                // text alike. The body text for all of them is filled by the loop below.
                activity.binding.llText.visibility = View.VISIBLE
                activity.binding.clText.visibility = View.VISIBLE
                // A ScrollingMovementMethod lets the text view scroll its own content when the
                // scanned text is longer than the view.
                activity.binding.tvText.movementMethod = ScrollingMovementMethod()
                // Plain text entries are stored with an empty title
                activity.scanHistoryModel?.scanTitle?.forEach {
                    // Only entries with an empty title fill the body. If several exist, the last
                    // one wins, and if none exist, the text view keeps whatever text it already
                    // had.
                    if (it.title == "") {
                        activity.binding.tvText.text = it.data
                    }
                }
            }
        }
    }

    /**
     * Adds an open action with the given icon to the activity's tabs. If the icon does not
     * resolve, nothing is added, so the tab count can be one lower than expected. It is only
     * called from the inner when branches that handle links.
     */
    private fun addOpenTab(iconRes: Int) {
        ContextCompat.getDrawable(activity, iconRes)?.let {
            activity.tabs.add(Pair(activity.getString(R.string.open), it))
        }
    }

}
