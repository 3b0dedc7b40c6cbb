/*
 * Drives the app's create flow end to end under Robolectric and checks what the screens draw, not
 * just their state. Each test opens real activities through `enter`, `AppHost.follow` and `page`.
 * It types into the data-entry binding and taps controls. It then renders views to bitmaps with
 * `drawn` and reads the codes back with ZXing through `decode`. Saved codes live as PNG files in
 * the images folder, which `setUp` empties before each test, and `png` seeds it with dated files.
 * `until` pumps the main looper so background work can settle before any assertion.
 */
package com.b01t.multiqrcodemaker

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdFlagStore
import com.b01t.multiqrcodemaker.activities.CreateCustomQRCodeActivity
import com.b01t.multiqrcodemaker.activities.CreateQrActivity
import com.b01t.multiqrcodemaker.activities.MyQrCodesActivity
import com.b01t.multiqrcodemaker.activities.QrDataEntryActivity
import com.b01t.multiqrcodemaker.activities.ScanQrCodeActivity
import com.b01t.multiqrcodemaker.activities.ScanResultActivity
import com.b01t.multiqrcodemaker.activities.VcardListActivity
import com.b01t.multiqrcodemaker.databinding.ActivityQrDataEnteryBinding
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import fragments.ColorAdapter
import fragments.TemplateAdapter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration
import java.util.Calendar
import kotlin.math.abs
import kotlin.reflect.KProperty1

/**
 * Short alias so the `fill` lambdas and error-label property references stay readable.
 */
private typealias B = ActivityQrDataEnteryBinding

/**
 * The creating side, each job from its start: choose a type, enter data (good input per type, each
 * field rule), the generated code, customizing, saving, and My QR Codes. Codes are read back with
 * ZXing from what the screens draw. xxhdpi so that drawn codes have a few pixels per module.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
class CreateJobsTest {
    /**
     * A getter, so each access asks Robolectric for the application that belongs to the running
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Re-read on every access, so it always points into the storage that `setUp` configured for
     * this test.
     */
    private val images get() = File(AdFlagStore.imagesDirPath())

    /**
     * `type` is a string resource id that is passed as the screen's type name. `expected` is
     * either a String compared exactly or a Regex matched whole. `fill` types the input into the
     * entry binding before Generate is tapped.
     */
    private class Case(val type: Int, val expected: Any, val fill: B.() -> Unit)
    /**
     * `error` names the label that must show `message`. With `submit` false the rule must trip
     * while typing, without a Generate tap. An empty `fill` leaves every field blank.
     */
    private class Rule(
        val type: Int, val error: KProperty1<B, AppCompatTextView>, val message: Int,
        val submit: Boolean = true, val fill: B.() -> Unit = {}
    )

    /**
     * Runs before each test, so no test sees files or static state left by another.
     */
    @Before
    fun setUp() {
        // Must run before any activity is built.
        AppHost.boot()
        // One shared storage whose Pictures folder lies inside it, as on a phone (FileProvider keeps
        // the storage root it read first for the whole run).
        val storage = File("target/sdcard").absoluteFile.toPath()
        // The storage root and the public directory are set to the same path, so the Pictures
        // folder used for saves sits under the root that FileProvider maps.
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        // Creates the Pictures folder up front, because the save path expects it to exist.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        // Removes every saved code, so lists and name clashes start empty.
        File(AdFlagStore.rootDirPath()).deleteRecursively()
        // Static selection on the design screen would otherwise carry the last test's choice into
        // this one.
        CreateCustomQRCodeActivity.selection = Pair(-1, -1)
        // Cleared so the `lastBarcode` assertions can only pass on a value set during this test.
        ScanQrCodeActivity.lastBarcode = null
    }

    /**
     * Walks all 18 types across both tabs and checks that each opens the entry screen with only
     * its own section showing.
     */
    @Test
    fun chooseTypeShowsGeneralAndSocialPagesAndEachTypeOpensItsSection() {
        val create = Robolectric.buildActivity(CreateQrActivity::class.java).setup().get()
        AppHost.idle()
        val tabs = create.binding.tabLayout
        // Exactly two tabs, in this order.
        assertEquals(listOf("General", "Social"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The first nine entries are on the General page and the last nine on Social, in on-screen
        // order. That order is why `i / 9` picks the page.
        val types = listOf(
            Triple(R.string.text, R.id.llText, B::textLayout), Triple(R.string.website, R.id.llWebsite, B::websiteLayout),
            Triple(R.string.SMS, R.id.llSms, B::smsLayout), Triple(R.string.wifi, R.id.llwifi, B::wifiLayout),
            Triple(R.string.location, R.id.llLocation, B::locationLayout), Triple(R.string.contact, R.id.llContact, B::contactLayout),
            Triple(R.string.email, R.id.llEmail, B::emailLayout), Triple(R.string.calender, R.id.llCalender, B::calenderScroll),
            Triple(R.string.vcard, R.id.llVcard, B::vCardScroll), Triple(R.string.whatsApp, R.id.llWhatsapp, B::whatsappLayout),
            Triple(R.string.instagram, R.id.llInstagram, B::instagramLayout), Triple(R.string.facebook, R.id.llFacebook, B::facebookLayout),
            Triple(R.string.youtube, R.id.llYouTube, B::youtubeLayout), Triple(R.string.snapchat, R.id.llSnapCht, B::snapchatLayout),
            Triple(R.string.telegram, R.id.llTelegram, B::telegramLayout), Triple(R.string.twitter, R.id.llTwitter, B::twitterLayout),
            Triple(R.string.skype, R.id.llSkype, B::skypeLayout), Triple(R.string.linkdIn, R.id.llLinkedIn, B::linkedInLayout)
        )
        for ((i, type) in types.withIndex()) {
            val (title, rowId, section) = type
            // For example, i = 12 gives page 1 (Social). Reselecting the page on each pass also
            // brings the chooser back on top after the entry screen has been followed.
            val page = page(create.supportFragmentManager, tabs, i / 9)
            // One screenshot per page, taken at its first row.
            if (i % 9 == 0) AppHost.screenshot(create, "create-1-types-page${i / 9}")
            val row = page.findViewById<View>(rowId)
            // `isShown` also fails if the row lies on a page that is not displayed.
            assertTrue(app.getString(title), row.isShown)
            row.performClick()
            val entry = AppHost.follow(create, QrDataEntryActivity::class.java)
            if (i == 3) AppHost.screenshot(entry, "create-2-entry-wifi")
            assertEquals(app.getString(title), entry.binding.toolbarLayout.tvTitle.text.toString())
            // Every section is checked, so a second visible section fails just as a missing one
            // does.
            assertEquals(listOf(section.name), types.map { it.third }.filter { it.get(entry.binding).visibility == View.VISIBLE }.map { it.name })
        }
    }

    /**
     * Covers every type that goes straight to the design screen; vCard is absent because it opens
     * the design list first.
     */
    @Test
    fun eachTypeMovesOnWithItsDataAndTheDrawnCodeReadsBackAsIt() {
        // The expected strings are what the drawn code must decode to, including the prefixes and
        // numbers the app adds to the raw input.
        val cases = listOf(
            Case(R.string.whatsApp, "whatsapp://send?phone=+919876543210") { edtWhatsApp.setText("9876543210") },
            Case(R.string.instagram, "instagram://user?username=ann.lee") { edtInstagram.setText("ann.lee") },
            Case(R.string.facebook, "fb://profile/1000123") { edtFacebook.setText("1000123") },
            Case(R.string.youtube, "https://www.youtube.com/@annlee") { edtYoutube.setText("@annlee") },
            Case(R.string.snapchat, "https://www.snapchat.com/add/annlee") { edtSnapChat.setText("annlee") },
            Case(R.string.telegram, "https://t.me/annlee") { edtTelegram.setText("annlee") },
            Case(R.string.twitter, "twitter://user?screen_name=annlee") { edtTwitter.setText("annlee") },
            Case(R.string.skype, "live:annlee") { edtSkype.setText("live:annlee") },
            Case(R.string.linkdIn, "https://www.linkedin.com/in/annlee") { edtLinkedIn.setText("annlee") },
            Case(R.string.text, "Hello, QR!") { edtText.setText("Hello, QR!") },
            Case(R.string.website, "https://example.com") { edtWebsite.setText("https://example.com") },
            Case(R.string.SMS, "SMSTO:5551234:See you") { edtSmsNumber.setText("5551234"); edtSms.setText("See you") },
            Case(R.string.wifi, "WIFI:T:WEP;S:Home;P:secret;;") {
                // Selecting security tab 1 is what produces `T:WEP` in the expected payload.
                edtSSID.setText("Home"); edtPassword.setText("secret"); securityTypeTabs.getTabAt(1)!!.select()
            },
            Case(R.string.location, "geo:12.5,77.25") { edtLatitude.setText("12.5"); edtLongitude.setText("77.25") },
            Case(R.string.contact, "BEGIN:VCARD\nVERSION:3.0\nN:Ann Lee\nFN:Ann Lee\nORG:Acme\nTITLE:Dev\nTEL:5551234\nEMAIL:ann@x.io\nADR:1 Main St\nEND:VCARD") {
                edtName.setText("Ann Lee"); edtPhoneNumber.setText("5551234"); edtEmail.setText("ann@x.io")
                companyInput.setText("Acme"); jobInput.setText("Dev"); addressInput.setText("1 Main St")
            },
            Case(R.string.email, "mailto:ann@x.io?cc=ann%40x.io&body=See%20you") { edtMailId.setText("ann@x.io"); edtContent.setText("See you") },
            Case(R.string.calender, Regex("BEGIN:VEVENT\nSUMMARY:Launch\nDTSTART:\\d{8}T\\d{6}Z\nDTEND:\\d{8}T\\d{6}Z\nLOCATION:Hall 5\nEND:VEVENT")) {
                edtTitle.setText("Launch"); edtDescription.setText("Hall 5")
            }
        )
        for (case in cases) {
            // Each case gets a fresh entry screen, submitted, then followed to the design screen
            // it starts.
            val design = AppHost.follow(enter(case.type, fill = case.fill), CreateCustomQRCodeActivity::class.java)
            // Null when nothing can be decoded, which then fails either branch below.
            val shown = text(drawn(design))
            if (case.type == R.string.website) AppHost.screenshot(design, "create-3-design")
            val expected = case.expected
            // The Regex branch guards against null before matching, and puts the decoded text in
            // the failure message.
            if (expected is Regex) assertTrue("$shown", shown != null && expected.matches(shown)) else assertEquals(expected, shown)
        }
    }

    /**
     * Walks each field rule to its error label, then checks the vCard limits pass just under and
     * the event date rules.
     */
    @Test
    fun brokenFieldRulesShowTheirErrorAndKeepTheUserThere() {
        // 21 letters plus the 9-character domain make a 30-character address, which the contact
        // email rule treats as over its limit.
        val email30 = "a".repeat(21) + "@test.com"
        // Rules without `fill` submit with every field empty. Those with `fill` supply just enough
        // to get past earlier rules, so the next one in order is the one that trips.
        val rules = listOf(
            Rule(R.string.whatsApp, B::tvWpError, R.string.wpError),
            Rule(R.string.instagram, B::tvInstagramError, R.string.instagramError),
            Rule(R.string.facebook, B::tvFacebookError, R.string.facebookError),
            Rule(R.string.youtube, B::tvYoutubeError, R.string.youtubeError),
            Rule(R.string.snapchat, B::tvSnapChatError, R.string.snapchatError),
            Rule(R.string.telegram, B::tvTelegramError, R.string.telegramError),
            Rule(R.string.twitter, B::tvTwitterError, R.string.twitterError),
            Rule(R.string.skype, B::tvSkypeError, R.string.skypeError),
            Rule(R.string.linkdIn, B::tvLinkedInError, R.string.linkedInError),
            Rule(R.string.text, B::tvTextError, R.string.textError) { edtText.setText("   ") },
            Rule(R.string.website, B::tvWebsiteError, R.string.websiteError),
            Rule(R.string.website, B::tvWebsiteError, R.string.enterValidWeb) { edtWebsite.setText("not a web address") },
            Rule(R.string.SMS, B::tvSmsNumberError, R.string.smsNumberError),
            Rule(R.string.SMS, B::tvSmsError, R.string.smsMessageError) { edtSmsNumber.setText("555") },
            Rule(R.string.wifi, B::tvSSIDError, R.string.ssidError),
            Rule(R.string.location, B::tvLatitudeError, R.string.latitudeError),
            Rule(R.string.location, B::tvLongitudeError, R.string.longitudeError) { edtLatitude.setText("1") },
            Rule(R.string.contact, B::tvContactNameError, R.string.contactError),
            Rule(R.string.contact, B::tvContactNumberError, R.string.contactNumberError) { edtName.setText("Ann") },
            Rule(R.string.contact, B::tvContactEmailError, R.string.enterValidEmail) { contact("ann@") },
            Rule(R.string.contact, B::tvContactEmailError, R.string.inputLimitExceed) { contact(email30) },
            Rule(R.string.email, B::tvMailIdError, R.string.mailIdError),
            Rule(R.string.email, B::tvMailIdError, R.string.enterValidEmail) { edtMailId.setText("ann@") },
            Rule(R.string.email, B::tvMailContentError, R.string.mailContentError) { edtMailId.setText("ann@x.io") },
            Rule(R.string.calender, B::tvTitleError, R.string.calenderTitleError),
            Rule(R.string.calender, B::tvDescriptionError, R.string.descriptionError) { edtTitle.setText("Launch") },
            Rule(R.string.vcard, B::tvVNameError, R.string.contactError),
            Rule(R.string.vcard, B::tvVNameError, R.string.contactError, submit = false) { edtVName.setText("A"); edtVName.setText("") },
            Rule(R.string.vcard, B::tvVNameError, R.string.inputLimitExceed) { edtVName.setText("a".repeat(30)) },
            Rule(R.string.vcard, B::tvVPhoneNumberError, R.string.contactNumberError) { edtVName.setText("Ann") },
            Rule(R.string.vcard, B::tvVPhoneNumberError, R.string.inputLimitExceed) { vcard(phone = "1".repeat(15)) },
            Rule(R.string.vcard, B::tvVEmailError, R.string.enterValidEmail) { vcard(); edtVEmail.setText("ann@") },
            Rule(R.string.vcard, B::tvVEmailError, R.string.inputLimitExceed) { vcard(); edtVEmail.setText("a".repeat(31) + "@test.com") },
            Rule(R.string.vcard, B::tvVJobError, R.string.inputLimitExceed) { vcard(); edtVJob.setText("a".repeat(30)) },
            Rule(R.string.vcard, B::tvCompanyError, R.string.inputLimitExceed) { vcard(); edtVCompany.setText("a".repeat(30)) },
            Rule(R.string.vcard, B::tvVWebsiteError, R.string.enterValidWeb) { vcard(); edtVWebsite.setText("not a web address") },
            Rule(R.string.vcard, B::tvVWebsiteError, R.string.inputLimitExceed) { vcard(); edtVWebsite.setText("https://" + "a".repeat(18) + ".com") },
            Rule(R.string.vcard, B::tvVAddressError, R.string.inputLimitExceed) { vcard(); edtVAddress.setText("a".repeat(70)) }
        )
        // Each rule gets its own new entry screen, so errors cannot leak from one rule to the
        // next.
        for (rule in rules) {
            val entry = enter(rule.type, rule.submit, rule.fill)
            val error = rule.error.get(entry.binding)
            val what = "${app.getString(rule.type)} ${rule.error.name}"
            // The type name and label name make up the message, so a failure says which rule
            // broke.
            assertEquals(what, app.getString(rule.message), error.text.toString())
            assertEquals(what, View.VISIBLE, error.visibility)
            // No activity has started, so the user stays on the entry screen.
            assertNull(what, shadowOf(entry).nextStartedActivity)
        }
        // Just under each vCard limit passes.
        val vcard = enter(R.string.vcard) { vcard("a".repeat(29), "1".repeat(14)); edtVAddress.setText("a".repeat(69)) }
        // Name at 29 characters, phone at 14 and address at 69 are each one below the lengths that
        // fail above, and together they reach the design list.
        assertEquals(VcardListActivity::class.java.name, shadowOf(vcard).nextStartedActivity.component?.className)

        // Event: no start before today; an end before the start becomes the start.
        val event = enter(R.string.calender, submit = false) { edtTitle.setText("Launch"); edtDescription.setText("Hall 5") }
        // Taken before the click, so the picker's minimum date must fall within five seconds
        // before this instant.
        val now = System.currentTimeMillis()
        event.binding.startDateText.performClick()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            assertTrue(datePicker.minDate in now - 5000..now)
            // Confirming the date opens the time picker, which is handled next.
            updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH]); ok()
        }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(10, 0); ok() }
        event.binding.endDateText.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // The end date picker opens on the start's day.
            assertEquals(tomorrow[Calendar.DAY_OF_MONTH], datePicker.dayOfMonth); ok()
        }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(9, 0); ok() }
        assertEquals(event.binding.startTimeText.text.toString(), event.binding.endTimeText.text.toString())
        // An end a day later at 9:00, then the start moved past it with its time picker dismissed: the end follows the start.
        fun pickDate(text: View, day: Calendar) = text.performClick().also {
            (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH]); ok() }
        }
        // Cloned, so `tomorrow` stays unchanged for any later use.
        val later = (tomorrow.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        // End moves to the day after tomorrow at 9:00, which is valid on its own because it is
        // after the start.
        pickDate(event.binding.endDateText, later)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(9, 0); ok() }
        // `later` now names the day after that, one day past the end.
        later.add(Calendar.DAY_OF_MONTH, 1)
        pickDate(event.binding.startDateText, later)
        // Dismissing instead of confirming keeps the start time at 10:00.
        ShadowDialog.getLatestDialog().dismiss()
        // The start is now after the end, so the end has been moved to match the start.
        assertEquals(event.binding.startTimeText.text.toString(), event.binding.endTimeText.text.toString())
        event.binding.tvGenerateQr.performClick()
        val next = shadowOf(event).nextStartedActivity
        // Seconds and milliseconds in `later` still come from the current time. Dividing by 60,000
        // compares whole minutes, so they drop out.
        val start = later.apply { set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0) }.timeInMillis / 60_000
        // The extras carry epoch milliseconds as strings. Start and end are the same minute
        // because the end followed the start.
        assertEquals(start, next.getStringExtra(AdFlagStore.eventStartKey())!!.toLong() / 60_000)
        assertEquals(start, next.getStringExtra(AdFlagStore.eventEndKey())!!.toLong() / 60_000)
    }

    /**
     * Builds a vCard and picks the first card design. It checks where the JSON template places
     * each part, then saves the card and opens it from My QR Codes.
     */
    @Test
    fun vcardDesignPlacesItsPartsFromJsonAndTheSavedCardReadsBackFromMyCodes() {
        val entry = enter(R.string.vcard) {
            vcard("Ann Lee", "5551234"); edtVEmail.setText("ann@x.io"); edtVJob.setText("Dev")
            edtVCompany.setText("Acme"); edtVWebsite.setText("https://x.io"); edtVAddress.setText("1 Main St")
        }
        val list = AppHost.follow(entry, VcardListActivity::class.java)
        AppHost.idle()
        // The design list offers ten card designs.
        assertEquals(10, list.binding.vcardRecyclerView.adapter!!.itemCount)
        list.binding.vcardRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivVcard).performClick()
        val design = AppHost.follow(list, CreateCustomQRCodeActivity::class.java)
        // The whole card layout is drawn, not just the code area.
        val card = drawn(design, design.binding.vcardLayout)
        AppHost.screenshot(design, "create-4-vcard")
        // The template that should back design position 0, read from the app's assets.
        val json = JSONObject(app.assets.open("json/json_temp_vcard_1.json").bufferedReader().readText())
        // Scales template x from a 1080-wide frame to card pixels. For example, 540 on a 540-pixel
        // card gives 540 × 540 / 1080 = 270. `plus` offsets within the part before scaling.
        fun x(key: String, plus: Double = 0.0) = ((json.getDouble(key) + plus) * card.width / 1080).toInt()
        // The same scaling for y, from a 660.55-high frame.
        fun y(key: String, plus: Double = 0.0) = ((json.getDouble(key) + plus) * card.height / 660.55).toInt()
        val background = (ContextCompat.getDrawable(app, R.drawable.ic_vcard_bg_1) as BitmapDrawable).bitmap
        // A pixel 8 rows from the card's top centre must match the centre of the background art.
        assertColor(background.getPixel(background.width / 2, background.height / 2), card.getPixel(card.width / 2, 8))
        for (icon in listOf("IcPhone", "IcEmail", "IcWeb", "IcAddress")) {
            // Samples 16.5 template units into each icon's box, which the test takes to be inside
            // the icon's coloured shape.
            assertColor(Color.parseColor(json.getString("iconColor")), card.getPixel(x("x$icon", 16.5), y("y$icon", 16.5)))
        }
        val textColor = Color.parseColor(json.getString("textColor"))
        for (text in listOf("Title", "Job", "Company", "Phone", "Email", "Web", "Address")) {
            // Collects the pixels in a box 150 by 30 template units from each text's origin.
            val box = pixels(card).filterIndexed { i, _ ->
                i % card.width in x("x$text") until x("x$text", 150.0) && i / card.width in y("y$text") until y("y$text", 30.0)
            }
            // More than ten pixels near the text colour means the text is drawn inside its box.
            assertTrue(text, box.count { near(it, textColor) } > 10)
        }
        // A website adds a `URL` line after `ADR` that the contact type's payload does not have.
        val vcard = "BEGIN:VCARD\nVERSION:3.0\nN:Ann Lee\nFN:Ann Lee\nORG:Acme\nTITLE:Dev\nTEL:5551234\nEMAIL:ann@x.io\nADR:1 Main St\nURL:https://x.io\nEND:VCARD"
        val code = decode(card)!!
        assertEquals(vcard, code.text)
        for (p in code.resultPoints) {
            // Every finder point ZXing reports lies inside the template's code rectangle, so the
            // code is placed where the JSON says.
            assertTrue(p.x.toInt() in x("startX") until x("startX", json.getDouble("qrW")))
            assertTrue(p.y.toInt() in y("startY") until y("startY", json.getDouble("qrH")))
        }

        // Saving follows the design screen into My QR Codes.
        val my = save(design, "card")
        // The saved card's result closes the design list and the data entry.
        shadowOf(list).receiveResult(design.intent, shadowOf(design).resultCode, null)
        shadowOf(entry).receiveResult(list.intent, shadowOf(list).resultCode, null)
        // Both screens close once the save comes back through them.
        assertTrue(list.isFinishing && entry.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(entry).resultCode)
        val saved = image("card")
        // The file keeps the drawn card's full pixel size.
        assertEquals(card.width to card.height, saved.width to saved.height)
        row(my, 0).performClick()
        // Opening a row decodes its image in the background, so this waits until the next screen
        // is started.
        until { shadowOf(my).peekNextStartedActivity() != null }
        assertEquals(ScanResultActivity::class.java.name, shadowOf(my).nextStartedActivity.component?.className)
        // The stored text is what the scan result screen receives.
        assertEquals(vcard, ScanQrCodeActivity.lastBarcode?.rawValue)
    }

    /**
     * Applies each kind of customization and checks that every one changes the picture and still
     * decodes. Reset must then return the exact first picture.
     */
    @Test
    fun customizingChangesWhatIsDrawnTheCodeStillReadsAndResetRestoresThePlainCode() {
        val url = "https://example.com"
        val design = AppHost.follow(enter(R.string.website) { edtWebsite.setText(url) }, CreateCustomQRCodeActivity::class.java)
        val plain = drawn(design)
        assertEquals(url, text(plain))
        // Each `changed` call compares against the previous picture, not the plain one.
        var last = plain
        // Draws again and requires a different bitmap that still decodes to `url`, then makes it
        // the new baseline.
        fun changed(what: String): Bitmap {
            val now = drawn(design)
            assertFalse(what, now.sameAs(last))
            assertEquals(what, url, text(now))
            last = now
            return now
        }

        // Tab 1 of the design screen is the customization page.
        val custom = page(design.supportFragmentManager, design.binding.tabLayout, 1)
        // `single()` fails if the page ever holds two such fragments.
        val colors = design.supportFragmentManager.fragments.filterIsInstance<ColorAdapter>().single()
        val colorTabs = custom.findViewById<TabLayout>(R.id.tlCustomQr)
        // Tab 0 of the inner tabs holds the colour cards.
        val colorPage = page(colors.childFragmentManager, colorTabs, 0)
        // card, then hue / saturation / value as places on the hue track and the picker square
        val picks = listOf(
            Triple(R.id.cvDotColor, 0f, floatArrayOf(.9f, .1f)) to { colors.dotColor },
            Triple(R.id.cvEyeColor, .66f, floatArrayOf(.9f, .4f)) to { colors.eyeColor },
            Triple(R.id.cvEyeBallColor, .33f, floatArrayOf(.9f, .5f)) to { colors.ballColor },
            Triple(R.id.cvBgColor, .16f, floatArrayOf(.2f, 0f)) to { colors.bgColor }
        )
        for ((pick, held) in picks) {
            val (card, hue, place) = pick
            colorPage.findViewById<View>(card).performClick()
            AppHost.idle()
            val dialog = ShadowDialog.getLatestDialog()
            val hueTrack = dialog.findViewById<View>(R.id.hueImageView)
            val square = dialog.findViewById<View>(R.id.colorPickerView)
            // Touches are in view pixels, so fractions are scaled by each view's size.
            touch(hueTrack, hueTrack.width * hue, hueTrack.height / 2f)
            touch(square, square.width * place[0], square.height * place[1])
            dialog.findViewById<View>(R.id.cvOkColor).performClick()
            // OK closes the picker.
            assertFalse(dialog.isShowing)
            val expected = Color.HSVToColor(floatArrayOf(360f * hue, place[0], 1f - place[1]))
            // The adapter's stored colour must match the expected one within `near`'s tolerance.
            assertColor(expected, held())
            val now = changed("colour $card")
            // More than 50 pixels of the new colour show it is actually drawn, not only stored.
            assertTrue("colour $card drawn", pixels(now).count { near(it, expected) } > 50)
        }
        AppHost.screenshot(design, "create-5-colours")
        // `resultPoints` come from the last picture after all four colours are applied.
        val ball = decode(last)!!.resultPoints[1]
        // That finder centre is expected to show the eye-ball colour.
        assertColor(colors.ballColor, last.getPixel(ball.x.toInt(), ball.y.toInt()))

        // Clicks item `index` in the shape list of inner tab `tab`. Tabs 1, 2 and 3 are, by the
        // labels below, dot shape, eye shape and logo.
        fun option(tab: Int, index: Int) = page(colors.childFragmentManager, colorTabs, tab).findViewById<RecyclerView>(R.id.rvShapes)
            .findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        option(1, 1); changed("dot shape")
        option(2, 1); changed("eye shape")
        option(3, 1)
        val logo = changed("logo")
        // The picture's centre pixel must match this fixed colour once the logo is chosen.
        assertColor(0xFF25D366.toInt(), logo.getPixel(logo.width / 2, logo.height / 2))
        AppHost.screenshot(design, "create-6-shapes-logo")

        // Tab 0 of the design screen is the templates page.
        val templatesPage = page(design.supportFragmentManager, design.binding.tabLayout, 0)
        val templates = design.supportFragmentManager.fragments.filterIsInstance<TemplateAdapter>().single()
        // The first template of each category is applied in turn, so each must differ from the one
        // before.
        for ((i, category) in listOf("social", "event", "work", "birthday", "blockchain").withIndex()) {
            page(templates.childFragmentManager, templatesPage.findViewById(R.id.tlSelectTemplate), i).findViewById<RecyclerView>(R.id.rvTemplates)
                .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val drawn = changed(category)
            val json = JSONObject(app.assets.open("json/json_temp_${category}_1.json").bufferedReader().readText())
            // The template's art is found by the drawable name given in its JSON.
            val art = (ContextCompat.getDrawable(app, app.resources.getIdentifier(json.getString("templateName"), "drawable", app.packageName)) as BitmapDrawable).bitmap
            // A pixel near the picture's corner must show the art, and the code drawn in `qrColor`
            // must cover more than 50 pixels.
            assertColor(art.getPixel(art.width / 2, art.height / 2), drawn.getPixel(4, 4))
            assertTrue(category, pixels(drawn).count { near(it, Color.parseColor(json.getString("qrColor"))) } > 50)
            if (i == 0) AppHost.screenshot(design, "create-7-template")
        }

        design.binding.resetButton.performClick()
        // `sameAs` compares every pixel, so reset must undo colours, shapes, logo and template
        // alike.
        assertTrue("reset", drawn(design).sameAs(plain))
    }

    /**
     * Seeds a file named "taken", checks that the dialog refuses an empty or existing name, then
     * saves under a new one.
     */
    @Test
    fun saveRefusesAnEmptyOrTakenNameThenSavesAPngAndOpensMyCodesWithIt() {
        // Dated 1,000,000 ms after the epoch, so any file saved now sorts as newer.
        png(File(images.apply { mkdirs() }, "taken.png"), "taken", 1_000_000L)
        val design = AppHost.follow(enter(R.string.text) { edtText.setText("Saved text") }, CreateCustomQRCodeActivity::class.java)
        // Waits for the code to finish drawing before saving.
        drawn(design)
        design.binding.toolbar.saveButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val error = dialog.findViewById<TextView>(R.id.tvErrorMessage)
        for (bad in listOf("", "taken")) {
            dialog.findViewById<EditText>(R.id.edtImageName).setText(bad)
            dialog.findViewById<View>(R.id.cvOkColor).performClick()
            // The dialog stays open and shows a non-empty error for each bad name.
            assertTrue(bad, dialog.isShowing && error.visibility == View.VISIBLE && error.text.isNotEmpty())
        }
        // Neither refusal wrote a file.
        assertEquals(listOf("taken.png"), images.list()!!.toList())
        // Reuses the same open dialog, which checks it still accepts a good name after errors.
        val my = save(design, "mine", dialog)
        assertEquals(Activity.RESULT_OK, shadowOf(design).resultCode)
        // My QR Codes is told it was opened by a save.
        assertTrue(my.intent.getBooleanExtra(AdFlagStore.isComeFromSaveKey(), false))
        // The saved PNG decodes back to the entered text.
        assertEquals("Saved text", text(image("mine")))
        AppHost.screenshot(my, "create-8-my-codes-after-save")
        // The newly saved file's current timestamp puts it ahead of "taken".
        assertEquals(listOf("mine", "taken"), titles(my))
    }

    /**
     * Covers the empty state, order, opening, single share, delete, and multi-select share and
     * delete with back handling.
     */
    @Test
    fun myCodesListsNewestFirstOpensSharesDeletesAndSelects() {
        val empty = Robolectric.buildActivity(MyQrCodesActivity::class.java).setup().get()
        // Loading runs off the main thread, so this waits for the progress bar to go.
        until { empty.binding.progressBar.visibility == View.GONE }
        AppHost.idle()
        AppHost.screenshot(empty, "create-9-my-codes-empty")
        assertEquals(View.VISIBLE, empty.binding.emptyViewLayout.visibility)
        empty.binding.generateQrText.performClick()
        // The empty state's button leads to the type chooser.
        assertEquals(CreateQrActivity::class.java.name, shadowOf(empty).nextStartedActivity.component?.className)

        images.mkdirs()
        // "#" is a character the save dialog takes in a name.
        listOf("old", "mid#2", "new").forEachIndexed { i, name -> png(File(images, "$name.png"), "code $name", 1_000_000L * (i + 1)) }
        val my = Robolectric.buildActivity(MyQrCodesActivity::class.java).setup().get()
        // Newest first.
        until { titles(my) == listOf("new", "mid#2", "old") }
        AppHost.screenshot(my, "create-10-my-codes")
        row(my, 0).performClick()
        until { shadowOf(my).peekNextStartedActivity() != null }
        assertEquals(ScanResultActivity::class.java.name, shadowOf(my).nextStartedActivity.component?.className)
        // Opening a row decodes its PNG and hands the text on.
        assertEquals("code new", ScanQrCodeActivity.lastBarcode?.rawValue)

        // Built the same way the app must build it, so the shared URIs can be compared exactly.
        fun uri(name: String): Uri = FileProvider.getUriForFile(app, app.packageName + ".provider", File(images, "$name.png"))
        // The share and delete actions are reached through the row's more menu.
        row(my, 1).findViewById<View>(R.id.ivMore).performClick()
        row(my, 1).findViewById<View>(R.id.ivShare).performClick()
        val share = shadowOf(my).nextStartedActivity
        // Even one file goes out as SEND_MULTIPLE, with read access granted.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals(listOf(uri("mid#2")), share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        row(my, 1).findViewById<View>(R.id.ivMore).performClick()
        row(my, 1).findViewById<View>(R.id.ivDelete).performClick()
        // `tvSave` confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSave).performClick()
        until { titles(my) == listOf("new", "old") }
        // The file is removed from disk, not only from the list.
        assertFalse(File(images, "mid#2.png").exists())

        // A long press starts selection with row 0; the tap on row 1 adds it.
        row(my, 0).performLongClick()
        AppHost.idle()
        row(my, 1).performClick()
        AppHost.idle()
        my.binding.toolbar.ivShare.performClick()
        val chooser = shadowOf(my).nextStartedActivity
        // The selection share is wrapped in a chooser, and the list order is kept in the inner
        // intent.
        val target = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(uri("new"), uri("old")), target.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
        // Back first leaves selection mode instead of closing the screen.
        my.onBackPressed()
        AppHost.idle()
        assertFalse(my.isFinishing)
        assertEquals(View.GONE, my.binding.toolbar.ivSelectAll.visibility)

        row(my, 0).performLongClick()
        AppHost.idle()
        // Select all, then delete and confirm, removes every file.
        my.binding.toolbar.ivSelectAll.performClick()
        my.binding.toolbar.ivDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSave).performClick()
        until { titles(my).isEmpty() && my.binding.toolbar.ivDelete.visibility == View.GONE }
        assertEquals(emptyList<String>(), images.list()!!.toList())
        assertEquals(View.VISIBLE, my.binding.emptyViewLayout.visibility)
        // With no selection active, back now closes the screen.
        my.onBackPressed()
        assertTrue(my.isFinishing)
    }

    // ---- the user's part ----

    private fun enter(type: Int, submit: Boolean = true, fill: B.() -> Unit = {}): QrDataEntryActivity {
        // The screen picks its section from the type's display string in this extra.
        val intent = Intent(app, QrDataEntryActivity::class.java).putExtra("COME_FROM", app.getString(type))
        val entry = Robolectric.buildActivity(QrDataEntryActivity::class.java, intent).setup().get()
        // Fields are filled after setup and before Generate.
        entry.binding.fill()
        // With `submit` false the screen is left with whatever the typing alone showed.
        if (submit) entry.binding.tvGenerateQr.performClick()
        return entry
    }

    /**
     * Valid name and phone, so only the email rule is left to trip.
     */
    private fun B.contact(email: String) {
        edtName.setText("Ann"); edtPhoneNumber.setText("555"); edtEmail.setText(email)
    }

    /**
     * Defaults pass the name and phone rules, so later vCard fields can be tested alone.
     */
    private fun B.vcard(name: String = "Ann", phone: String = "555") {
        edtVName.setText(name); edtVPhoneNumber.setText(phone)
    }

    /**
     * Idles after the click so any dialog the listener opens next is already showing.
     */
    private fun android.app.AlertDialog.ok() {
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
    }

    /** Selects tab [index] and returns the page the pager (its fragments in [fm]) shows for it. */
    private fun page(fm: FragmentManager, tabs: TabLayout, index: Int): View {
        // Selecting and idling lets the pager create and attach the page's fragment.
        tabs.getTabAt(index)!!.select()
        AppHost.idle()
        // Looks the page up by the "f" plus position tag that ViewPager2's fragment adapter gives
        // its pages.
        return fm.findFragmentByTag("f$index")!!.requireView()
    }

    private fun touch(view: View, x: Float, y: Float) {
        // Down and up share one time and point, so the view sees a tap at (x, y).
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
    }

    /** Names the file in the save dialog and follows the save into My QR Codes. */
    private fun save(design: CreateCustomQRCodeActivity, name: String, open: android.app.Dialog? = null): MyQrCodesActivity {
        // Uses the caller's already-open dialog, or opens a new one from the save button.
        val dialog = open ?: design.binding.toolbar.saveButton.performClick().let { ShadowDialog.getLatestDialog() }
        dialog.findViewById<EditText>(R.id.edtImageName).setText(name)
        dialog.findViewById<View>(R.id.cvOkColor).performClick()
        // A good name closes the dialog.
        assertFalse(dialog.isShowing)
        // Saving writes the file before the design screen finishes, so the file check follows the
        // wait.
        until { design.isFinishing }
        assertTrue(File(images, "$name.png").isFile)
        val my = AppHost.follow(design, MyQrCodesActivity::class.java)
        // The list loads in the background; the new file must come first.
        until { titles(my).firstOrNull() == name }
        return my
    }

    // ---- what the screens show ----

    private fun until(done: () -> Boolean) {
        // At most 400 rounds, each advancing the looper 50 ms and sleeping 10 ms of real time so
        // background threads can run. That is up to 20 s of looper time.
        repeat(400) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // A last check after the loop, so a timeout fails with a clear message.
        assertTrue("timed out", done())
    }

    /** The custom QR screen's picture once the code of the last change is drawn. */
    private fun drawn(design: CreateCustomQRCodeActivity, view: View = design.binding.qrCodeLayout): Bitmap {
        // The progress bar stays visible while the code is generated.
        until { design.binding.progressBar.visibility == View.GONE }
        AppHost.idle(1)
        // The picture is filled white first, so transparent parts read as white for ZXing and
        // pixel checks.
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also {
            Canvas(it).run { drawColor(Color.WHITE); view.draw(this) }
        }
    }

    private fun row(my: MyQrCodesActivity, position: Int): View =
        my.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Idles first so the list reflects its latest data.
     */
    private fun titles(my: MyQrCodesActivity): List<String> {
        AppHost.idle()
        val rv = my.binding.recyclerView
        return (0 until (rv.adapter?.itemCount ?: 0)).map {
            // A row not laid out yields "null", since `toString` on a null value gives that text.
            rv.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tvQrTitle)?.text.toString()
        }
    }

    /**
     * Row-major ARGB, so pixel i sits at column i % width and row i / width.
     */
    private fun pixels(b: Bitmap) = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }

    /** ZXing's finder search misses a few codes at one exact size; a second look at 3/4 size reads them. */
    private fun decode(b: Bitmap): Result? =
        read(b) ?: read(Bitmap.createScaledBitmap(b, b.width * 3 / 4, b.height * 3 / 4, true))

    private fun read(b: Bitmap): Result? = try {
        val source = RGBLuminanceSource(b.width, b.height, pixels(b))
        // TRY_HARDER makes ZXing search more thoroughly, at some cost in speed.
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true))
    } catch (e: ReaderException) {
        null
    }

    private fun text(b: Bitmap) = decode(b)?.text

    private fun image(name: String): Bitmap = File(images, "$name.png").inputStream().use { BitmapFactory.decodeStream(it) }

    /**
     * Sums the red, green and blue differences and ignores alpha. For example, (10, 20, 30)
     * against (20, 25, 30) sums to 15, which is near.
     */
    private fun near(a: Int, b: Int) =
        abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b)) < 30

    private fun assertColor(expected: Int, actual: Int) =
        assertTrue("expected #%08X, got #%08X".format(expected, actual), near(expected, actual))

    /** A saved code as the app keeps it: a PNG in the images folder, with its time. */
    private fun png(file: File, content: String, time: Long) {
        // A 300×300 module matrix, painted pixel by pixel below.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (y in 0 until 300) for (x in 0 until 300) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The time set here is what My QR Codes sorts by.
        file.setLastModified(time)
    }
}
