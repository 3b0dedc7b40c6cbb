/*
 * Shows one scanned code's decoded fields and turns the tapped option into a share, copy, dial,
 * mail, SMS, Wi-Fi, map, calendar, contact or link action. onCreate runs init, which reads the
 * scan and history flags from the intent, builds the option list with share and copy first, takes
 * the barcode from ScanQrCodeActivity.lastBarcode and then calls populateResult. A fresh result is
 * unpacked from the barcode into the bound views and into scannedData as title/value pairs, and
 * those pairs are written to the history database on an IO coroutine when the scan flag is set; a
 * history result is instead loaded by id. onTabClick reads the barcode on the fresh path and the
 * stored title/value pairs on the history path, so the titles populateResult writes are the keys
 * the history actions later look up. Every activity this screen starts is launched through
 * resultLauncher, whose return clears BillingActivity.isBusy.
 */
package com.b01t.multiqrcodemaker.activities

import adapter.QrOptionAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.b01t.multiqrcodemaker.R
import com.b01t.multiqrcodemaker.datalayers.database.ScanHistoryDatabase
import com.b01t.multiqrcodemaker.datalayers.database.dao.ScanDao
import com.b01t.multiqrcodemaker.model.ScanHistoryModel
import com.b01t.multiqrcodemaker.model.ScannedData
import com.google.mlkit.vision.barcode.common.Barcode
import app.ui.binding.ActivityScanResultBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callbacks.CompletionCallback
import interfaces.QrOptionClickListener
import textutils.TextFormatter
import app.ads.AdFlagStore
import app.ads.AdHelper
import utils.formatDateTime
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ScanResultActivity : BillingActivity<ActivityScanResultBinding>(ActivityScanResultBinding::inflate),
    CompletionCallback, QrOptionClickListener {
    /**
     * Option labels and icons for rvSelectedData. The list is handed to QrOptionAdapter in
     * setupTabs and grown afterwards by addDefaultTabs and populateResult. onTabClick dispatches
     * on the label text, so each label is also the key that picks the action.
     */
    internal val tabs = ArrayList<Pair<String, Drawable>>()
    private var tabAdapter: QrOptionAdapter? = null
    /**
     * Set in init before populateResult runs; the history insert goes through it with a safe call,
     * so it does nothing while this is null.
     */
    private var scanDao: ScanDao? = null
    /**
     * Taken from ScanQrCodeActivity.lastBarcode in init. The fresh-scan display and every
     * fresh-path action in onTabClick read it; the history path does not.
     */
    private var barcode: Barcode? = null
    /**
     * Only when this is true does populateResult write a history row, so opening the screen any
     * other way shows the result without storing it.
     */
    private var isFromScan = false
    /**
     * Selects the stored-row path in populateResult, attachAllData and onTabClick instead of the
     * barcode path.
     */
    private var isHistory = false
    /**
     * Filled by the IO read in history mode and null until that read finishes. While it is null,
     * attachAllData returns an empty string and the history actions find no rows.
     */
    internal var scanHistoryModel: ScanHistoryModel? = null
    /**
     * Title/value pairs in the order the fields were shown. attachAllData turns them into copy and
     * share text, and the same list is stored as the fields of the history row.
     */
    private val scannedData = ArrayList<ScannedData>()
    /**
     * Type written with the history row: the barcode's own type, 21 to 29 for the link schemes
     * recognised in populateResult, or -1 for plain text and for a missing barcode.
     */
    private var valueType = -1
    // The Wi-Fi request of the last connect tap; a new tap and onDestroy release it.
    private var wifiCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * The database read and the history insert both run on this IO scope; any view change after
     * the read switches to Dispatchers.Main first.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it is started, which the Activity Result API requires. Every launch
     * below reports back to onResultReceived.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onResultReceived
    )

    /**
     * Hands this activity over as the CompletionCallback, so onComplete below is what runs when
     * that callback is invoked.
     */
    override fun getCompletionHandler(): CompletionCallback? {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only set after a connect tap on Android Q or later. Unbinding first returns this
        // process's traffic to the default network; unregistering then releases the requested
        // Wi-Fi network.
        wifiCallback?.let {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.bindProcessToNetwork(null)
            connectivityManager?.unregisterNetworkCallback(it)
        }
    }

    /**
     * Adds share and then copy, each only when its icon loads. It runs from setupTabs before
     * populateResult, so any type-specific action is always appended after these two.
     */
    private fun addDefaultTabs() {
        // Add share button
        val shareIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_share)
        shareIcon?.let { tabs.add(Pair(getString(R.string.share), it)) }

        // Add copy button
        val copyIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_copy)
        copyIcon?.let { tabs.add(Pair(getString(R.string.copy), it)) }

        tabAdapter?.notifyDataSetChanged()
    }

    /**
     * Initialize the activity components including UI setup, data
     * preparation, ad loading, and results population.
     */
    private fun init() {
        setUpToolbar()
        AdHelper.loadInterstitial(this)
        AdHelper.showNativeAd(this, binding.flNativeAd, true)

        // Fetched before populateResult, whose fresh-scan insert reads scanDao.
        scanDao = ScanHistoryDatabase.getInstance(this).scanDao()
        // Both flags default to false when the extra is absent or the intent is null, which means
        // a plain display with no history row.
        isFromScan = intent?.getBooleanExtra(AdFlagStore.scanExtraKey(), false) ?: false
        isHistory = intent?.getBooleanExtra(AdFlagStore.resultFromHistoryKey(), false) ?: false

        // Must run before populateResult: that method appends the type action to tabs, and the
        // history path notifies binding.rvSelectedData.adapter, which is assigned inside
        // setupTabs.
        setupTabs()

        // The barcode travels through a static field on the scanner screen rather than the intent,
        // so it has to be set there before this activity starts.
        barcode = ScanQrCodeActivity.lastBarcode

        populateResult()
        setupBackButton()
    }

    private fun setUpToolbar() {
        // The toolbar's settings icon is reused as the back control; setupBackButton wires its
        // click.
        binding.tbMain.ivSettings.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        binding.tbMain.tvTitle.text = getString(R.string.scan_result)
    }

    /**
     * Joins each pair as title, colon, value and newline. Pairs ("A", "1") and ("B", "2") give
     * "A:1\nB:2\n"; the plain-text entry has an empty title, so the text "hi" gives ":hi\n".
     */
    private fun attachAllData(): String {
        var allData = ""
        if (isHistory) {
            // Uses the stored rows in history mode and yields an empty string if the row has not
            // been loaded yet.
            scanHistoryModel?.scanTitle?.let { list ->
                        list.forEach { data ->
                            allData += "${data.title}:${data.data}\n"
                        }
            }
        }
        else {
            for (data in scannedData) {
                allData += "${data.title}:${data.data}\n"
            }
        }
        return allData
    }

    /**
     * Joins the given network. On Android Q and later it asks the system for a Wi-Fi network
     * matching the SSID and binds this process to it; on older versions it adds and enables a
     * saved configuration.
     */
    private fun connectWifi(ssid: String, pass: String) {
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // With Wi-Fi switched off, only the toast is shown and no request or configuration is
        // made.
        if (wifiManager.isWifiEnabled) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // An empty password builds a specifier with the SSID alone, which requests an
                    // open network; any other value is used as a WPA2 passphrase.
                    val wifiNetworkSpecifier = if (pass != "") {
                        WifiNetworkSpecifier.Builder()
                            .setSsid(ssid)
                            .setWpa2Passphrase(pass)
                            .build()
                    } else {
                        WifiNetworkSpecifier.Builder()
                            .setSsid(ssid)
                            .build()
                    }
                    // The request needs Wi-Fi transport and the specifier to match; the system
                    // asks the user to approve the network before onAvailable can run.
                    val networkRequest = NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .setNetworkSpecifier(wifiNetworkSpecifier)
                        .build()
                    val connectivityManager =
                        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
                    val networkCallback = object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            super.onAvailable(network)
                            // Binding the whole process sends this app's later connections over
                            // the approved network rather than the device default.
                            connectivityManager?.bindProcessToNetwork(network)
                        }
                    }
                    // Any earlier request is released before the new callback is stored, so at
                    // most one request stays registered and onDestroy releases the last one.
                    wifiCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
                    wifiCallback = networkCallback
                    connectivityManager?.requestNetwork(networkRequest, networkCallback)
                } else {
                    val wifiConfig = WifiConfiguration()
                    // The legacy API expects ASCII SSIDs and passphrases in double quotes, so the
                    // SSID net1 is stored as "\"net1\"".
                    wifiConfig.SSID = String.format("\"%s\"", ssid)
                    wifiConfig.preSharedKey = String.format("\"%s\"", pass)
                    val netId = wifiManager.addNetwork(wifiConfig)
                    // Disconnecting, enabling the new id with disableOthers set to true, then
                    // reconnecting makes the device switch to the added network.
                    wifiManager.disconnect()
                    wifiManager.enableNetwork(netId, true)
                    wifiManager.reconnect()
                }
            } else {
                showToast(getString(R.string.wifiIsDisabled), true)
            }
    }

    /**
     * Populate the UI with the scanned or saved result.
     * Displays appropriate data based on the result type.
     */
    private fun populateResult() {
        ContextCompat.getDrawable(this, R.drawable.ic_action_mail) ?: return

        // History mode loads the stored model and ResultDisplayer shows it with its tabs. It
        // returns before the insert below, so viewing history never stores a new row.
        if (isHistory) {
            // Falls back to id 1 when the intent carries no scan id.
            val scanId = intent.getIntExtra(AdFlagStore.scanIdKey(), 1)
            scope.launch {
                // The read runs on the IO scope; the result is assigned before switching to Main,
                // so the displayer and later taps see it.
                scanHistoryModel = ScanHistoryDatabase.getInstance(this@ScanResultActivity)
                    .scanDao()
                    .getScannedItem(scanId)

                // View, tab and adapter changes must happen on the main thread after the IO read.
                // They are made only if the row exists.
                withContext(Dispatchers.Main) {
                    // Show the stored result and offer its action next to share and copy
                    val openIcon = ContextCompat.getDrawable(this@ScanResultActivity, R.drawable.ic_action_link)
                    // A missing row or a missing link icon leaves the screen without a displayed
                    // result.
                    if (scanHistoryModel != null && openIcon != null) {
                        ResultDisplayer(this@ScanResultActivity).displayResult()
                        // Notified after displaying, so options added while showing the stored
                        // result appear in the list.
                        binding.rvSelectedData.adapter?.notifyDataSetChanged()
                    }
                }
            }
            return
        }

        // Recorded before the branches below; the link branches overwrite it with 21 to 29 and the
        // plain-text branch with -1.
        valueType = barcode?.valueType ?: -1

        // A null barcode matches no case and falls to the else branch with an empty display value.
        when (barcode?.valueType) {
            // Each contact field is shown and added to scannedData under its own label, and the
            // history add-contact action matches rows by those same labels, so the titles used
            // here and there must stay the same strings.
            Barcode.TYPE_CONTACT_INFO -> {
                binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_contect))
                binding.tvDataType.text = getString(R.string.contact)
                binding.clContact.visibility = View.VISIBLE

                // Name
                val contactInfo = barcode?.contactInfo
                val contactName = "${contactInfo?.name}"
                if (contactName.isNotEmpty()) {
                    // The view gets the formatted name; a missing formatted name becomes the text
                    // "null" through the string template.
                    val name = contactInfo?.name?.formattedName
                    binding.llContactName.visibility = View.VISIBLE
                    binding.tvContactName.text = "$name"
                    scannedData.add(ScannedData(getString(R.string.name), "${binding.tvContactName.text}"))
                }

                // Address
                if (!contactInfo?.addresses.isNullOrEmpty()) {
                    // Only the first address and its first line are used; further addresses and
                    // lines are not shown or stored.
                    val address = contactInfo!!.addresses[0]
                    if (!address?.addressLines.isNullOrEmpty()) {
                        binding.llContactAddress.visibility = View.VISIBLE
                        val addressLine = contactInfo.addresses[0]?.addressLines?.get(0)
                        binding.tvContactAddress.text = addressLine
                        scannedData.add(ScannedData(getString(R.string.address), "${binding.tvContactAddress.text}"))
                    }
                }

                // Title
                val title = contactInfo?.title
                if (!title.isNullOrEmpty()) {
                    binding.llContactTitle.visibility = View.VISIBLE
                    binding.tvContactTitle.text = title
                    scannedData.add(ScannedData(getString(R.string.title), "${binding.tvContactTitle.text}"))
                }

                // Email
                if (!contactInfo?.emails.isNullOrEmpty()) {
                    binding.llContattEmail.visibility = View.VISIBLE
                    // Only the first e-mail address is shown and stored.
                    val email = contactInfo!!.emails[0].address
                    binding.tvContactMail.text = email
                    scannedData.add(ScannedData(getString(R.string.e_mail), "${binding.tvContactMail.text}"))
                }

                // Phone
                if (!contactInfo?.phones.isNullOrEmpty()) {
                    binding.llContactPhone.visibility = View.VISIBLE
                    // Only the first phone number is shown and stored.
                    val phone = contactInfo!!.phones[0].number
                    binding.tvContactPhone.text = phone
                    scannedData.add(ScannedData(getString(R.string.phone), "${binding.tvContactPhone.text}"))
                }

                // Organization
                val org = contactInfo?.organization
                if (!org.isNullOrEmpty()) {
                    binding.llContactCompany.visibility = View.VISIBLE
                    binding.tvContactCompany.text = org
                    scannedData.add(ScannedData(getString(R.string.company), "${binding.tvContactCompany.text}"))
                }

                // The add-contact option leads to ContactsContract's insert screen in onTabClick.
                val addIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_add)
                addIcon?.let { tabs.add(Pair(getString(R.string.add_Contact), it)) }
            }

            // A plain phone code reuses the contact layout and header; its number is stored under
            // the phone label, which the history dial action looks for.
            Barcode.TYPE_PHONE -> {
                binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_contect))
                binding.tvDataType.text = getString(R.string.contact)

                binding.clContact.visibility = View.VISIBLE

                // Phone
                val phone = barcode?.phone
                if (!phone?.number.isNullOrEmpty()) {
                    binding.llContactPhone.visibility = View.VISIBLE
                    val phoneNumber = phone?.number
                    binding.tvContactPhone.text = phoneNumber
                    scannedData.add(ScannedData(getString(R.string.phone), "${binding.tvContactPhone.text}"))
                }

                val callIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_call)
                callIcon?.let { tabs.add(Pair(getString(R.string.Call), it)) }
            }

            Barcode.TYPE_EMAIL -> {
                binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_email))
                binding.tvDataType.text = getString(R.string.email)
                binding.clMail.visibility = View.VISIBLE

                // Shown unless the address is present but empty
                val email = barcode?.email
                if (!(email?.address != null && email.address!!.isEmpty())) {
                    binding.llMailTo.visibility = View.VISIBLE
                    binding.tvMailTo.text = barcode?.email?.address
                    scannedData.add(ScannedData(getString(R.string.mail_to), "${binding.tvMailTo.text}"))
                }

                // Shown unless the body is present but empty
                val content = barcode?.email?.body
                if (!(content != null && content.isEmpty())) {
                    binding.llContent.visibility = View.VISIBLE
                    binding.tvContent.text = barcode?.email?.body
                    scannedData.add(ScannedData(getString(R.string.content), "${binding.tvContent.text}"))
                }

                // The send-mail option builds a mailto intent from the barcode on the fresh path
                // or from the mail-to and content rows on the history path.
                val emailIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_mail)
                emailIcon?.let { tabs.add(Pair(getString(R.string.sendMail), it)) }
            }

            Barcode.TYPE_SMS -> {
                binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sms))
                binding.tvDataType.text = getString(R.string.SMS)
                binding.clSms.visibility = View.VISIBLE

                // Phone
                val sms = barcode?.sms
                // The number is stored under the sms label, and the history SMS action builds its
                // sms: URI from the row with that title.
                if (!sms?.phoneNumber.isNullOrEmpty()) {
                    binding.llSMSTo.visibility = View.VISIBLE
                    val phoneNumber = sms?.phoneNumber
                    binding.tvSmsTo.text = phoneNumber
                    scannedData.add(ScannedData(getString(R.string.sms), "${binding.tvSmsTo.text}"))
                }

                // Message
                if (!sms?.message.isNullOrEmpty()) {
                    binding.llSMSContent.visibility = View.VISIBLE
                    val message = sms?.message
                    binding.tvSMSContent.text = message
                    scannedData.add(ScannedData(getString(R.string.content), "${binding.tvSMSContent.text}"))
                }

                val smsIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_sms)
                smsIcon?.let { tabs.add(Pair(getString(R.string.send_SMS), it)) }
            }

            // The Wi-Fi option's label is the same string as the header text; onTabClick only
            // matches it against the tapped tab name.
            Barcode.TYPE_WIFI -> {
                binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_wifi))
                binding.tvDataType.text = getString(R.string.wifi)
                binding.clWifi.visibility = View.VISIBLE

                val wifi = barcode?.wifi
                // SSID
                if (!wifi?.ssid.isNullOrEmpty()) {
                    binding.llWifiTo.visibility = View.VISIBLE
                    val ssid = wifi?.ssid
                    binding.tvWifiSSID.text = ssid
                    scannedData.add(ScannedData(getString(R.string.ssid), "${binding.tvWifiSSID.text}"))
                }

                // Encryption Type
                if (!"${wifi?.encryptionType}".isEmpty()) {
                    binding.llWifiSecurity.visibility = View.VISIBLE
                    // The encryption type is shown and stored as the decimal text of the library's
                    // numeric constant, not as a name.
                    val encryptionType = "${wifi?.encryptionType}"
                    binding.tvWifiSecuriy.text = encryptionType
                    scannedData.add(ScannedData(getString(R.string.security), "${binding.tvWifiSecuriy.text}"))
                }

                // Password
                if (!wifi?.password.isNullOrEmpty()) {
                    binding.llWifiPass.visibility = View.VISIBLE
                    val password = wifi?.password
                    binding.tvWifiPass.text = password
                    scannedData.add(ScannedData(getString(R.string.password), "${binding.tvWifiPass.text}"))
                }

                val wifiIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_wifi)
                wifiIcon?.let { tabs.add(Pair(getString(R.string.wifi), it)) }
            }

            Barcode.TYPE_GEO -> {
                binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_location))
                binding.tvDataType.text = getString(R.string.location)

                binding.clGeo.visibility = View.VISIBLE

                // lat and long
                val geoPoint = barcode?.geoPoint
                // Latitude and longitude rows are always shown for a geo code, even when a value
                // is missing.
                binding.llGeoLat.visibility = View.VISIBLE
                binding.llGeoLong.visibility = View.VISIBLE

                val lat = "${geoPoint?.lat}"
                val lng = "${geoPoint?.lng}"
                binding.tvGeoLatitude.text = lat
                binding.tvLongitude.text = lng
                scannedData.add(ScannedData(getString(R.string.latitude), "${binding.tvGeoLatitude.text}"))
                scannedData.add(ScannedData(getString(R.string.longitude), "${binding.tvLongitude.text}"))

                val locationIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_location)
                locationIcon?.let { tabs.add(Pair(getString(R.string.map), it)) }
            }

            Barcode.TYPE_CALENDAR_EVENT -> {
                binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_calender))
                binding.tvDataType.text = getString(R.string.calender)

                binding.clCal.visibility = View.VISIBLE

                // Event
                val event = barcode?.calendarEvent
                val summary = event?.summary
                if (!summary.isNullOrEmpty()) {
                    binding.llCalEvent.visibility = View.VISIBLE
                    binding.tvCalEvent.text = summary
                    scannedData.add(ScannedData(getString(R.string.event), "${binding.tvCalEvent.text}"))
                }

                // Start
                val startInMillis = event?.start?.rawValue?.toEventMillis()
                val endInMillis = event?.end?.rawValue?.toEventMillis()
                binding.llCalStart.visibility = View.VISIBLE
                binding.tvStart.text = formatDateTime(startInMillis?.toLong())
                // The time is stored as milliseconds text, not the formatted date. The history
                // branch parses it back with toLong, so it must stay a plain number string.
                scannedData.add(ScannedData(getString(R.string.start), "$startInMillis"))

                // End
                binding.llCalEnd.visibility = View.VISIBLE
                binding.tvEnd.text = formatDateTime(endInMillis?.toLong())
                scannedData.add(ScannedData(getString(R.string.end), endInMillis?.toString() ?: ""))

                // Description
                if (!event?.description.isNullOrEmpty()) {
                    binding.llCalDes.visibility = View.VISIBLE
                    binding.tvCalDes.text = event?.description
                    scannedData.add(ScannedData(getString(R.string.description), "${binding.tvCalDes.text}"))
                }

                // The add-event option opens the calendar insert screen with begin and end times
                // in milliseconds.
                val addEventIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_calendar)
                addEventIcon?.let { tabs.add(Pair(getString(R.string.addEvent), it)) }
            }

            else -> {
                // Codes that are not one of the structured types above are sorted by substring
                // checks on their display value.
                val displayValue = barcode?.displayValue ?: ""

                when {
                    displayValue.contains("whatsapp://send") -> {
                        binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_logo_dummy_1))
                        binding.tvDataType.text = getString(R.string.whatsApp)
                        // Types 21 to 29 have no case of their own in the history dispatch in
                        // onTabClick, so a stored row of these types opens through its default
                        // branch, which views the last row's value as a URI.
                        valueType = 21

                        val whatsappIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_link)
                        whatsappIcon?.let { tabs.add(Pair(getString(R.string.open), it)) }
                    }

                    displayValue.contains("instagram://user") -> {
                        binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_logo_dummy_2))
                        binding.tvDataType.text = getString(R.string.instagram)
                        valueType = 22

                        val instagramIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_link)
                        instagramIcon?.let { tabs.add(Pair(getString(R.string.open), it)) }
                    }

                    displayValue.contains("fb://") -> {
                        binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_logo_dummy_3))
                        binding.tvDataType.text = getString(R.string.facebook)
                        valueType = 23

                        val facebookIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_link)
                        facebookIcon?.let { tabs.add(Pair(getString(R.string.open), it)) }
                    }

                    displayValue.contains("www.youtube.com") -> {
                        binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_logo_dummy_4))
                        binding.tvDataType.text = getString(R.string.youtube)
                        valueType = 24

                        val youtubeIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_link)
                        youtubeIcon?.let { tabs.add(Pair(getString(R.string.open), it)) }
                    }

                    displayValue.contains("www.snapchat.com") -> {
                        binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_logo_dummy_5))
                        binding.tvDataType.text = getString(R.string.snapchat)
                        valueType = 25

                        val snapchatIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_link)
                        snapchatIcon?.let { tabs.add(Pair(getString(R.string.open), it)) }
                    }

                    displayValue.contains("t.me") -> {
                        binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_logo_dummy_6))
                        binding.tvDataType.text = getString(R.string.telegram)
                        valueType = 26

                        val telegramIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_link)
                        telegramIcon?.let { tabs.add(Pair(getString(R.string.open), it)) }
                    }

                    displayValue.contains("twitter://") -> {
                        binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_logo_dummy_7))
                        binding.tvDataType.text = getString(R.string.twitter)
                        valueType = 27

                        val twitterIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_link)
                        twitterIcon?.let { tabs.add(Pair(getString(R.string.open), it)) }
                    }

                    displayValue.contains("skype.com/") -> {
                        binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_logo_dummy_8))
                        binding.tvDataType.text = getString(R.string.skype)
                        valueType = 28

                        val skypeIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_link)
                        skypeIcon?.let { tabs.add(Pair(getString(R.string.open), it)) }
                    }

                    displayValue.contains("www.linkedin.com") -> {
                        binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_logo_dummy_9))
                        binding.tvDataType.text = getString(R.string.linkdIn)
                        valueType = 29

                        val linkedinIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_link)
                        linkedinIcon?.let { tabs.add(Pair(getString(R.string.open), it)) }
                    }

                    else -> {
                        // valueType keeps Barcode.TYPE_URL here so a stored row is later opened
                        // by the default history branch.
                        if (barcode?.valueType == Barcode.TYPE_URL) {
                            binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_website))
                            binding.tvDataType.text = getString(R.string.website)

                            val websiteIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_link)
                            websiteIcon?.let { tabs.add(Pair(getString(R.string.open), it)) }

                            binding.tvText.setTextColor(Color.BLUE)
                        } else {
                            binding.icLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_text))
                            binding.tvDataType.text = getString(R.string.text)
                            // Plain text stores -1, so its history row is also handled by the
                            // default branch of the history dispatch.
                            valueType = -1
                        }
                    }
                }
                val url = barcode?.displayValue

                // The whole display value is formatted for the text view, which scrolls because of
                // the movement method set below.
                val linkifiedText = TextFormatter.format(url)
                binding.llText.visibility = View.VISIBLE
                binding.clText.visibility = View.VISIBLE
                binding.tvText.text = linkifiedText
                binding.tvText.movementMethod = ScrollingMovementMethod()
                // This branch always adds exactly one pair, with an empty title, so its text is
                // both the copy text and the last row the history default branch opens.
                scannedData.add(ScannedData("", "${binding.tvText.text}"))
            }
        }

        // A history row is written only for a fresh scan (the scan extra is set). The row holds
        // valueType, the current epoch millis as text, and the collected fields.
        scope.launch {
            // Runs after all pairs for this result were added, so the stored row has every field
            // shown on screen.
            if (isFromScan) {
                scanDao?.let { dao ->
                    val scanTime = System.currentTimeMillis().toString()
                    dao.insertHistory(ScanHistoryModel(null, valueType, scanTime, scannedData, false))
                }
            }
        }
    }

    /**
     * Set up the back button functionality in the toolbar.
     */
    private fun setupBackButton() {
        // Tapping the toolbar icon goes through onBackPressed, so the result code and the
        // interstitial call below also apply.
        binding.tbMain.ivSettings.setOnClickListener(::onBackButtonClick)
    }

    /**
     * Handle back button click event.
     *
     * @param v The view that was clicked
     */
    private fun onBackButtonClick(v: View) {
        onBackPressed()
    }

    /**
     * Set up the options list adapter and its default tabs.
     */
    private fun setupTabs() {
        // This activity is both the context and the click listener, so each option tap arrives in
        // onTabClick with the tab's label.
        tabAdapter = QrOptionAdapter(this, tabs, this)
        binding.rvSelectedData.adapter = tabAdapter

        // Load initial tabs first
        addDefaultTabs()
    }

    /**
     * Callback for activity result.
     *
     * @param result The result of the activity
     */
    private fun onResultReceived(result: ActivityResult) {
        // Runs when any activity started through resultLauncher returns, whatever its result, and
        // clears the shared busy flag.
        BillingActivity.isBusy = false
    }

    /**
     * Maps the tapped label to an action. Copy and share work on both paths; every other label
     * uses the barcode on the fresh path, while the history path ignores the label and dispatches
     * on the stored type.
     */
    override fun onTabClick(tabName: String) {
        if (isHistory) {
            // Null when the stored row has not loaded, which matches no case and falls to the
            // default branch.
            val type = scanHistoryModel?.qrDataType

            when (tabName) {
                getString(R.string.copy) -> {
                    val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the same joined text that share sends, built by attachAllData.
                    val clip = ClipData.newPlainText(getString(R.string.copy_data), attachAllData())
                    cm.setPrimaryClip(clip)
                    return
                }

                getString(R.string.share) -> {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, attachAllData())
                    val share = Intent.createChooser(sendIntent, getString(R.string.share))
                    resultLauncher.launch(share)
                    return
                }

                else -> {
                    when (type) {
                        Barcode.TYPE_EMAIL -> {
                            val intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = "mailto:".toUri()

                            var eMailId = ""
                            var content = ""
                            // Rows are matched by comparing their stored titles with the current
                            // label strings, so matching holds only while the saved labels equal
                            // the app's current strings. A later matching row overwrites the extra
                            // set by an earlier one.
                            scanHistoryModel?.scanTitle?.let { list ->
                                    list.forEach { data ->
                                        if (data.title == getString(R.string.mail_to)) {
                                            eMailId = data.data
                                            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(eMailId))
                                        } else if (data.title == getString(R.string.content)) {
                                            content = data.data
                                            intent.putExtra(Intent.EXTRA_TEXT, content)
                                        }
                                    }
                            }

                            val openInApp = Intent.createChooser(intent, getString(R.string.openWith))
                            resultLauncher.launch(openInApp)
                        }

                        Barcode.TYPE_CONTACT_INFO -> {
                            val addContact = Intent(Intent.ACTION_INSERT)
                            // Each recognised row becomes the matching ContactsContract insert
                            // extra; rows with other titles are skipped.
                            addContact.type = ContactsContract.Contacts.CONTENT_TYPE

                            scanHistoryModel?.scanTitle?.let { list ->
                                list.forEach { data ->
                                    when (data.title) {
                                        getString(R.string.phone) -> {
                                            addContact.putExtra(
                                                ContactsContract.Intents.Insert.PHONE,
                                                data.data
                                            )
                                        }
                                        getString(R.string.name) -> {
                                            addContact.putExtra(ContactsContract.Intents.Insert.NAME, data.data)
                                        }
                                        getString(R.string.address) -> {
                                            addContact.putExtra(
                                                ContactsContract.Intents.Insert.POSTAL,
                                                data.data
                                            )
                                        }
                                        getString(R.string.title) -> {
                                            addContact.putExtra(
                                                ContactsContract.Intents.Insert.JOB_TITLE,
                                                data.data
                                            )
                                        }
                                        getString(R.string.e_mail) -> {
                                            addContact.putExtra(
                                                ContactsContract.Intents.Insert.EMAIL,
                                                data.data
                                            )
                                        }
                                        getString(R.string.company) -> {
                                            addContact.putExtra(
                                                ContactsContract.Intents.Insert.COMPANY,
                                                data.data
                                            )
                                        }
                                    }
                                }
                            }
                            val openInContact = Intent.createChooser(addContact, getString(R.string.openWith))
                            resultLauncher.launch(openInContact)
                        }

                        Barcode.TYPE_PHONE -> {
                            // The dial URI comes from the row titled phone; without such a row the
                            // dial intent is launched with no number.
                            val call = Intent(Intent.ACTION_DIAL)
                            scanHistoryModel?.scanTitle?.let { list ->
                                    list.forEach { data ->
                                        if (data.title == getString(R.string.phone)) {
                                            call.data = ("tel:" + data.data).toUri()
                                        }
                                    }
                            }
                            resultLauncher.launch(call)
                        }

                        Barcode.TYPE_SMS -> {
                            // The row titled sms supplies the sms: URI and the content row
                            // supplies the sms_body extra.
                            val sendSMS = Intent(Intent.ACTION_SENDTO)

                            scanHistoryModel?.scanTitle?.let { list ->
                                list.forEach { data ->
                                    when (data.title) {
                                        getString(R.string.sms) -> {
                                            sendSMS.data = "sms:${data.data}".toUri()
                                        }
                                        getString(R.string.content) -> {
                                            sendSMS.putExtra("sms_body", data.data)
                                        }
                                    }
                                }
                            }
                            resultLauncher.launch(sendSMS)
                        }

                        Barcode.TYPE_WIFI -> {
                            var ssid = ""
                            var password = ""

                            // Missing rows leave both strings empty, and an empty password makes
                            // connectWifi request an open network on Android Q and later.
                            scanHistoryModel?.scanTitle?.let { list ->
                                list.forEach { data ->
                                    if (data.title == getString(R.string.ssid)){
                                        ssid = data.data
                                    } else if (data.title == getString(R.string.password)) {
                                        password = data.data
                                    }
                                }
                            }
                            connectWifi(ssid, password)
                        }

                        Barcode.TYPE_GEO -> {
                            var lat = 0.0
                            var lng = 0.0

                            scanHistoryModel?.scanTitle?.let { list ->
                                list.forEach { data ->
                                    when (data.title) {
                                        getString(R.string.latitude) -> {
                                            lat = data.data.toDouble()
                                        }
                                        getString(R.string.longitude) -> {
                                            lng = data.data.toDouble()
                                        }
                                    }
                                }
                            }
                            // Locale.ENGLISH keeps a dot as the decimal separator in the URI; lat
                            // 12.5 and lng -3.25 give "geo:12.500000,-3.250000".
                            val geoUri = String.format(Locale.ENGLISH, "geo:%f,%f", lat, lng)
                            val intent = Intent(Intent.ACTION_VIEW, geoUri.toUri())
                            resultLauncher.launch(intent)
                        }

                        Barcode.TYPE_CALENDAR_EVENT -> {
                            // A missing start row leaves the time at 0, which is the epoch; an empty
                            // or missing end leaves the end time out, as a fresh scan does.
                            var startMillis: Long = 0
                            var endMillis: Long? = null
                            var event = ""
                            var description = ""

                            scanHistoryModel?.scanTitle?.let { list ->
                                list.forEach { data ->
                                    when (data.title) {
                                        getString(R.string.start) -> {
                                            // The start row holds millisecond text written by
                                            // populateResult and is parsed back to a Long here.
                                            startMillis = data.data.toLong()
                                        }
                                        getString(R.string.end) -> {
                                            endMillis = data.data.toLongOrNull()
                                        }
                                        getString(R.string.event) -> {
                                            event = data.data
                                        }
                                        getString(R.string.description) -> {
                                            description = data.data
                                        }
                                    }
                                }
                            }

                            val intent = Intent(Intent.ACTION_EDIT)
                            intent.data = CalendarContract.Events.CONTENT_URI
                            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                            intent.putExtra(CalendarContract.Events.TITLE, event)
                            intent.putExtra(CalendarContract.Events.DESCRIPTION, description)
                            resultLauncher.launch(intent)
                        }

                        else -> {
                            // Takes the value of the last stored row, which for link and
                            // plain-text results is their only row. A failed launch is caught and
                            // reported with a toast.
                            try {
                                var url = ""
                                scanHistoryModel?.scanTitle?.let { list ->
                                    list.forEach { data -> url = data.data }
                                }
                                val webpage = url.toUri()
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = webpage
                                resultLauncher.launch(intent)
                            } catch (_: Exception) {
                                showToast(getString(R.string.application_not_available), true)
                            }
                        }
                    }
                }
            }
        } else {
            // The raw display value, used only by the open action.
            val url = barcode?.displayValue
            when (tabName) {
                getString(R.string.copy) -> {
                    val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(getString(R.string.copy_data), attachAllData())
                    cm.setPrimaryClip(clip)
                }

                getString(R.string.open) -> {
                    try {
                        // A null display value throws at the force unwrap, which the catch below
                        // turns into the not-available toast, as it does for a failed launch.
                        val webpage = url!!.toUri()
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = webpage
                        resultLauncher.launch(intent)
                    } catch (_: Exception) {
                        showToast(getString(R.string.application_not_available), true)
                    }
                }
                getString(R.string.share) -> {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, attachAllData())
                    val share = Intent.createChooser(sendIntent, getString(R.string.share))
                    resultLauncher.launch(share)
                }
                getString(R.string.sendMail) -> {
                    val emailId = barcode?.email?.address
                    val content = barcode?.email?.body
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = "mailto:".toUri()
                    // The address is wrapped in an array because EXTRA_EMAIL expects a list of
                    // recipients.
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
                    intent.putExtra(Intent.EXTRA_TEXT, content)
                    val openInApp = Intent.createChooser(intent, getString(R.string.openWith))
                    resultLauncher.launch(openInApp)
                }
                // Nothing happens when the barcode has no contact data.
                getString(R.string.add_Contact) -> {
                    val contactInfo = barcode?.contactInfo
                    if (contactInfo != null) {
                        val addContact = Intent(Intent.ACTION_INSERT)
                        addContact.type = ContactsContract.Contacts.CONTENT_TYPE
                        addContact.putExtra(ContactsContract.Intents.Insert.NAME, contactInfo.name?.formattedName)

                        if (contactInfo.phones.isNotEmpty()) {
                            val firstPhone = contactInfo.phones[0]
                            // When the number is null, the string "null" is interpolated.
                            addContact.putExtra(ContactsContract.Intents.Insert.PHONE, "${firstPhone?.number}")
                        }

                        if (contactInfo.emails.isNotEmpty()) {
                            addContact.putExtra(ContactsContract.Intents.Insert.EMAIL, contactInfo.emails[0].address)
                        }

                        // Both lists are checked before indexing, so a contact without addresses
                        // or address lines adds no postal extra.
                        if (contactInfo.addresses.isNotEmpty() && contactInfo.addresses[0].addressLines.isNotEmpty()) {
                            addContact.putExtra(
                                ContactsContract.Intents.Insert.POSTAL,
                                contactInfo.addresses[0].addressLines[0]
                            )
                        }

                        addContact.putExtra(ContactsContract.Intents.Insert.COMPANY, contactInfo.organization)
                        addContact.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, contactInfo.title)
                        // Unlike the history path, this insert is launched directly instead of
                        // through a chooser.
                        resultLauncher.launch(addContact)
                    }
                }
                getString(R.string.Call) -> {
                    val phone = barcode?.phone
                    val call = Intent(Intent.ACTION_DIAL)
                    // The dial screen opens with the number filled in; ACTION_DIAL does not place
                    // the call.
                    call.data = "tel:${phone?.number}".toUri()
                    resultLauncher.launch(call)
                }
                getString(R.string.send_SMS) -> {
                    val phone = barcode?.sms?.phoneNumber
                    val message = barcode?.sms?.message
                    val sendSMS = Intent(Intent.ACTION_SENDTO)
                    // The number goes into the sms: URI and the message into the sms_body extra,
                    // as on the history path.
                    sendSMS.data = "sms:$phone".toUri()
                    sendSMS.putExtra("sms_body", message)
                    resultLauncher.launch(sendSMS)
                }
                getString(R.string.wifi) -> {
                    val ssid = barcode?.wifi?.ssid
                    val password = barcode?.wifi?.password
                    // The SSID is force unwrapped, so a Wi-Fi code without one throws here. An open
                    // network has no password and connects with an empty one.
                    connectWifi(ssid!!, password ?: "")
                }
                getString(R.string.map) -> {
                    val lat = barcode?.geoPoint?.lat
                    val lng = barcode?.geoPoint?.lng
                    // Uses the same English-locale geo format as the history map action.
                    val geoUri = String.format(Locale.ENGLISH, "geo:%f,%f", lat, lng)
                    val intent = Intent(Intent.ACTION_VIEW, geoUri.toUri())
                    resultLauncher.launch(intent)
                }
                getString(R.string.addEvent) -> {
                    // Milliseconds are computed again from the barcode rather than read from
                    // scannedData; a missing start or end puts a null extra.
                    val startMillis = barcode?.calendarEvent?.start?.rawValue?.toEventMillis()
                    val endMillis = barcode?.calendarEvent?.end?.rawValue?.toEventMillis()
                    val event = barcode?.calendarEvent?.summary
                    val description = barcode?.calendarEvent?.description

                    val intent = Intent(Intent.ACTION_EDIT)
                    intent.data = CalendarContract.Events.CONTENT_URI
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                    intent.putExtra(CalendarContract.Events.TITLE, event)
                    intent.putExtra(CalendarContract.Events.DESCRIPTION, description)
                    resultLauncher.launch(intent)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The result is set before the super call finishes the activity, so the caller receives
        // RESULT_OK; the interstitial is requested after that.
        setResult(RESULT_OK)
        super.onBackPressed()
        AdHelper.showInterstitial(this)
    }

    override fun onComplete() {
        // Reloads the native ad into the same container and loads a fresh interstitial after the
        // completion callback.
        AdHelper.showNativeAd(this, binding.flNativeAd, true)
        AdHelper.loadInterstitial(this)
    }

    /** A calendar code's date text (20261214T100000Z in UTC, 20261214T100000 local, or 20261214) in epoch milliseconds. */
    private fun String.toEventMillis(): Long {
        // A text longer than 8 characters is parsed with the date and time pattern of 15
        // characters; an 8-character text is a date only and parsed at midnight.
        val format = SimpleDateFormat(if (length > 8) "yyyyMMdd'T'HHmmss" else "yyyyMMdd", Locale.US)
        // A trailing Z switches parsing to UTC; without it the formatter uses the device's default
        // time zone. The Z itself is not in the pattern; DateFormat.parse(String) stops after the
        // pattern and ignores the rest, so the letter only chooses the zone.
        if (endsWith("Z")) format.timeZone = TimeZone.getTimeZone("UTC")
        // Returns the parsed instant as epoch milliseconds; a new formatter per call means no
        // formatter is shared between threads.
        return format.parse(this)!!.time
    }
}
