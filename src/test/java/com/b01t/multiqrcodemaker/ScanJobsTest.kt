/*
 * Drives the scanner screens end to end under Robolectric. Generated QR codes go in as camera
 * frames or gallery images, and the ScanResultActivity that starts is checked for its icon, rows
 * and tabs. Each scan's stored history row is then reopened from ScanHistoryActivity and must show
 * the same result. Helpers link the screens as the system would: scan feeds a frame and follows
 * the started result, comeBack hands the result's code back to the scanner, and answer replies to
 * permission prompts. setUp pins the default zone to UTC, empties the history tables and grants
 * the camera. tearDown puts the saved zone back.
 */
package com.b01t.multiqrcodemaker

import adapter.ScanHistoryAdapter
import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.net.wifi.WifiNetworkSpecifier
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.b01t.multiqrcodemaker.activities.MainActivity
import com.b01t.multiqrcodemaker.activities.ScanHistoryActivity
import com.b01t.multiqrcodemaker.activities.ScanQrCodeActivity
import com.b01t.multiqrcodemaker.activities.ScanResultActivity
import com.b01t.multiqrcodemaker.datalayers.database.ScanHistoryDatabase
import com.b01t.multiqrcodemaker.model.ScannedData
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.TimeZone

/** The scanning jobs: camera, gallery, flash, result per type, history and the vCard designs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanJobsTest {
    /**
     * Getters rather than stored values, so each test reads the application Robolectric builds for
     * that test and the database instance that belongs to it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = ScanHistoryDatabase.getInstance(app).scanDao()
    /**
     * Read when the test instance is built, before setUp changes the default, so tearDown can
     * restore the machine's own zone.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // The calendar kinds expect a start written as 10:00Z to show as 10:00 AM. That holds only
        // while the default zone is UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        AppHost.boot()
        // Every test starts from an empty history. The row counts and the newest-first orders
        // asserted below depend on this.
        ScanHistoryDatabase.getInstance(app).clearAllTables()
        // Granted by default. The permission test revokes it itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    @Test
    fun cameraPermissionDeniedShowsRationaleThenAsksAgain() {
        // Only the camera is refused here. The start screen's first prompt is answered with a
        // refusal, and the scan entry must then raise the camera prompt.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        answer(main, false) // the notification prompt of the start
        main.binding.scanQrLayout.performClick()
        assertEquals(Manifest.permission.CAMERA, answer(main, false))
        // Refusing the camera must leave the rationale dialog showing.
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(rationale.isShowing)
        // Set before the positive click, which must lead to a second camera prompt. Granting that
        // prompt must open the scanner.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        assertEquals(Manifest.permission.CAMERA, answer(main, true))
        AppHost.follow(main, ScanQrCodeActivity::class.java)
    }

    /** Answers the permission prompt the activity opened last, as the system's dialog would. */
    private fun answer(activity: Activity, grant: Boolean): String {
        // Robolectric records a permission request as a started activity with the
        // request-permissions action. Taking it off the queue means the next call needs a new
        // prompt.
        val prompt = shadowOf(activity).nextStartedActivity
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.action)
        val names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Granted before the result is delivered, so a permission check inside the result callback
        // already sees the grant.
        if (grant) shadowOf(app).grantPermissions(*names)
        // Every requested name gets the same answer: 0 (PERMISSION_GRANTED) or -1
        // (PERMISSION_DENIED), in an array as long as the name list.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { if (grant) 0 else -1 }))
        AppHost.idle()
        // Joined with ", ", so a prompt for a single permission compares equal to that
        // permission's name.
        return names.joinToString()
    }

    @Test
    fun galleryImageOpensResultAndImageWithoutCodeLeavesScanButtonToast() {
        val scanner = Robolectric.buildActivity(ScanQrCodeActivity::class.java).setup().get()
        // pick clicks the gallery icon and checks that the chooser wraps a GET_CONTENT request for
        // images. It writes the bitmap as a PNG, or plain text bytes when given null, to a cache
        // file and returns that file through the chooser. It answers whatever the scanner started
        // next, or null if it started nothing.
        fun pick(image: Bitmap?): Intent? {
            scanner.binding.galleryIcon.performClick()
            val chooser = shadowOf(scanner).nextStartedActivity
            @Suppress("DEPRECATION") val get = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("${Intent.ACTION_GET_CONTENT} image/*", "${get.action} ${get.type}")
            val file = File(app.cacheDir, "picked.png").apply {
                outputStream().use { if (image == null) it.write("not an image".toByteArray()) else image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            shadowOf(scanner).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            AppHost.idle()
            return shadowOf(scanner).nextStartedActivity
        }
        // A picked image with a code starts the result at once. The result is built from that
        // intent to read its rows.
        val opened = Robolectric.buildActivity(ScanResultActivity::class.java, pick(qr("https://example.com/g"))).setup().get()
        assertEquals("Website|https://example.com/g", shown(opened))
        // After a good pick the scan button opens the result again, so the decoded text is kept.
        scanner.binding.scanIcon.performClick()
        assertEquals(ScanResultActivity::class.java.name, shadowOf(scanner).nextStartedActivity.component?.className)
        // A plain white 300 by 300 image has no code, so nothing starts. The scan button then
        // shows a toast instead.
        assertNull(pick(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }))
        scanner.binding.scanIcon.performClick()
        assertEquals("Fetching issue to detect QR Code", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(scanner).nextStartedActivity)
        // A file that is no image is treated the same.
        assertNull(pick(null))
        scanner.binding.scanIcon.performClick()
        // Two toasts in all, one for each pick that found no code.
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun flashSwitchesTorchAndIconAndBothResetOnPause() {
        // Declares a flash unit so the scanner offers the torch.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val controller = Robolectric.buildActivity(ScanQrCodeActivity::class.java).setup()
        val flash = controller.get().binding.toolbar.flashIcon
        // Pairs the torch flag with whether the icon currently shows the on drawable. Comparing
        // constant states tells a drawable loaded from that resource apart from any other.
        fun state() = "${ProcessCameraProvider.torchOn} " +
            (flash.drawable.constantState === ContextCompat.getDrawable(app, R.drawable.ic_flash_on)!!.constantState)
        flash.performClick()
        assertEquals("true true", state())
        flash.performClick()
        assertEquals("false false", state())
        // Switched on and then paused. Pause must turn off both the torch and the icon, so after
        // resume a single click turns them on again.
        flash.performClick()
        controller.pause()
        assertEquals("false false", state())
        controller.resume()
        flash.performClick()
        assertEquals("true true", state())
    }

    /** Payload, type icon, type code stored, rows shown, action tab, what it does, and what history shows otherwise. */
    private class Kind(val payload: String, val icon: Int, val type: Int, val shown: String, val tab: Int?, val does: String?,
                       val inHistory: Pair<String, String>? = null, val copied: String? = null)

    /**
     * One entry per payload type, giving the expected icon, the stored type code (-1 for plain
     * text), the rows joined by "|", the action tab and a description of what that tab starts.
     * inHistory replaces text that differs when the same scan is reopened from history, and copied
     * overrides the clipboard text otherwise derived from shown. The link kinds take their code
     * and logo by position, so the first link gets 21 and LOGOS[0], and the ninth gets 29 and
     * LOGOS[8].
     */
    private val kinds by lazy { listOf(
        Kind("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Doe\nTITLE:Engineer\nORG:Acme\nTEL:+15551234\nEMAIL:ann@example.com\nADR:;;1 Main St;;;;\nEND:VCARD",
            R.drawable.ic_contect, 1, "Contact|Name|Ann Doe|Address|1 Main St|Job Title|Engineer|E-mail|ann@example.com|Phone|+15551234|Company|Acme",
            R.string.add_Contact, "INSERT null vnd.android.cursor.dir/contact company=Acme email=ann@example.com job_title=Engineer name=Ann Doe phone=+15551234 postal=1 Main St"),
        Kind("mailto:ann@example.com?subject=Hi&body=Hello", R.drawable.ic_email, 2, "Email|Mail To|ann@example.com|Content|Hello",
            R.string.sendMail, "SENDTO mailto: null EMAIL=[ann@example.com] TEXT=Hello"),
        Kind("tel:+15551234", R.drawable.ic_contect, 4, "Contact|Phone|+15551234", R.string.Call, "DIAL tel:+15551234 null"),
        Kind("SMSTO:+15551234:Hello there", R.drawable.ic_sms, 6, "SMS|SMS To|+15551234|Content|Hello there",
            R.string.send_SMS, "SENDTO sms:+15551234 null sms_body=Hello there"),
        Kind("WIFI:T:WPA;S:HomeNet;P:secret123;;", R.drawable.ic_wifi, 9, "Wi-Fi|Network Name (SSID)|HomeNet|Security|2|Password|secret123",
            R.string.wifi, "wifi HomeNet", "Security|2" to "Security|WAP"), // a fresh scan shows the scanner's code, history its name
        Kind("WIFI:T:nopass;S:Cafe;;", R.drawable.ic_wifi, 9, "Wi-Fi|Network Name (SSID)|Cafe|Security|1", R.string.wifi, "wifi Cafe", "Security|1" to "Security|none"),
        Kind("geo:12.5,-3.25", R.drawable.ic_location, 10, "Location|Latitude|12.5|Longitude|-3.25", R.string.map, "VIEW geo:12.500000,-3.250000 null"),
        Kind("BEGIN:VEVENT\nSUMMARY:Team meeting\nDTSTART:20261214T100000Z\nDTEND:20261214T110000Z\nDESCRIPTION:Quarterly review\nEND:VEVENT",
            R.drawable.ic_calender, 11, "Calendar|Event|Team meeting|Start|14 Dec 2026, 10:00 AM|End|14 Dec 2026, 11:00 AM|Description|Quarterly review",
            R.string.addEvent, "EDIT content://com.android.calendar/events null beginTime=1797242400000 description=Quarterly review endTime=1797246000000 title=Team meeting",
            copied = "Event:Team meeting\nStart:1797242400000\nEnd:1797246000000\nDescription:Quarterly review\n"),
        Kind("BEGIN:VEVENT\nSUMMARY:Standup\nDTSTART:20261218T093000Z\nEND:VEVENT", // no end: an empty End row, no end time
            R.drawable.ic_calender, 11, "Calendar|Event|Standup|Start|18 Dec 2026, 09:30 AM|End|", R.string.addEvent,
            "EDIT content://com.android.calendar/events null beginTime=1797586200000 description=null endTime=null title=Standup",
            "description=null" to "description=", copied = "Event:Standup\nStart:1797586200000\nEnd:\n"),
        Kind("https://example.com/page", R.drawable.ic_website, 8, "Website|https://example.com/page", R.string.open, "VIEW https://example.com/page null"),
        Kind("Hello world", R.drawable.ic_text, -1, "Text|Hello world", null, null),
    ) + listOf("whatsapp://send?phone=15551234" to R.string.whatsApp, "instagram://user?username=ann" to R.string.instagram,
        "fb://profile/1234" to R.string.facebook, "https://www.youtube.com/@ann" to R.string.youtube,
        "https://www.snapchat.com/add/ann" to R.string.snapchat, "https://t.me/ann" to R.string.telegram,
        "twitter://user?screen_name=ann" to R.string.twitter, "https://join.skype.com/invite/ann" to R.string.skype,
        "https://www.linkedin.com/in/ann" to R.string.linkdIn).mapIndexed { i, (link, label) ->
        Kind(link, LOGOS[i], 21 + i, "${app.getString(label)}|$link", R.string.open, "VIEW $link null")
    } }

    @Test
    fun eachKindShowsItsRowsAndActionsFreshAndFromHistory() {
        val scanner = Robolectric.buildActivity(ScanQrCodeActivity::class.java).setup().get()
        // Scans every kind in turn on one scanner. Each scan must add exactly one row, and the
        // newest row (first) must hold the kind's type code and the same title:value lines that
        // went to the clipboard.
        val copied = kinds.mapIndexed { n, kind ->
            val result = scan(scanner, kind.payload)
            val got = expectResult(result, kind, kind.shown, kind.does)
            if (kind.type == 11) AppHost.screenshot(result, "scan-3-calendar")
            comeBack(result, scanner)
            // The row is stored asynchronously, so the count is polled until it reaches n + 1 for
            // the kind at index n.
            AppHost.waitFor("row ${n + 1} stored") { dao.getScanHistory().size == n + 1 }
            val row = dao.getScanHistory().first()
            assertEquals(kind.payload, kind.type, row.qrDataType)
            assertEquals(kind.payload, got, row.scanTitle.joinToString("") { "${it.title}:${it.data}\n" })
            got
        }
        // History lists newest first, so position 0 holds the last kind scanned. Walking the
        // indices from last to first pairs each position with its kind.
        val history = Robolectric.buildActivity(ScanHistoryActivity::class.java).setup().get()
        AppHost.waitFor("history listed") { history.binding.recyclerView.adapter?.itemCount == kinds.size }
        kinds.indices.reversed().forEachIndexed { position, n ->
            holder(history.binding.recyclerView, position).binding.container.performClick()
            val result = AppHost.follow(history, ScanResultActivity::class.java)
            AppHost.waitFor("history row shown") { result.binding.tvDataType.text.isNotEmpty() }
            // Without an inHistory pair the expected texts are used unchanged.
            val (old, new) = kinds[n].inHistory ?: ("" to "")
            // The clipboard text from history must equal the text copied on the fresh scan, even
            // where the visible rows differ.
            assertEquals(copied[n], expectResult(result, kinds[n], kinds[n].shown.replace(old, new), kinds[n].does?.replace(old, new)))
        }
    }

    /** Checks the icon, rows and tabs of a result; runs share, copy and the type's action; answers the copied text. */
    private fun expectResult(result: ScanResultActivity, kind: Kind, rows: String, does: String?): String {
        AppHost.idle()
        // An equal constant state means the logo was set from the kind's icon resource.
        assertSame(kind.payload, ContextCompat.getDrawable(app, kind.icon)!!.constantState, result.binding.icLogo.drawable.constantState)
        assertEquals(kind.payload, rows, shown(result))
        // Share and Copy always come first. Only kinds with an action add a third tab, and the
        // labels must match in order.
        val tabs = listOf(R.string.share, R.string.copy) + listOfNotNull(kind.tab)
        assertEquals(kind.payload, tabs.map { app.getString(it) }, tabViews(result).map { it.second })
        tab(result, R.string.copy)
        val copied = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // Without copied, the clipboard text is derived from shown. The heading is dropped, then
        // each title and value pair becomes "title:value\n". For example, Email|Mail
        // To|x|Content|Hello gives "Mail To:x\nContent:Hello\n", and a single value such as
        // Website|url gives ":url\n".
        assertEquals(kind.payload, kind.copied ?: kind.shown.split("|").drop(1).let { if (it.size == 1) ":${it[0]}\n" else it.chunked(2).joinToString("") { (t, v) -> "$t:$v\n" } }, copied)
        tab(result, R.string.share)
        // Share must send exactly the copied text as plain text. describe unwraps the chooser it
        // comes in.
        assertEquals(kind.payload, "SEND null text/plain TEXT=$copied", describe(shadowOf(result).nextStartedActivity))
        if (kind.tab != null) {
            // The Wi-Fi action starts no activity and registers a network request instead.
            // Callbacks present before the click are removed, so only new requests count, and
            // their SSID pattern gives, for example, "wifi HomeNet".
            val before = networkRequests().keys
            tab(result, kind.tab)
            val wifi = (networkRequests() - before).values
            assertEquals(kind.payload, does, if (wifi.isEmpty()) describe(shadowOf(result).nextStartedActivity)
                else "wifi " + wifi.joinToString { (it.networkSpecifier as WifiNetworkSpecifier).ssidPatternMatcher.path })
        }
        return copied
    }

    @Test
    fun historyListsScansOpensThemAndDeletesOneSeveralAndAll() {
        val history = Robolectric.buildActivity(ScanHistoryActivity::class.java).setup().get()
        val list = history.binding.recyclerView
        AppHost.idle()
        // With an empty database the empty view shows, and its scan button opens the scanner.
        assertTrue(history.binding.emptyViewLayout.isShown)
        history.binding.scanQrText.performClick()
        val scanner = AppHost.follow(history, ScanQrCodeActivity::class.java)
        // Taken before the first scan so the newest row's stored time can be bounded.
        val start = System.currentTimeMillis()
        for (n in 1..5) {
            comeBack(scan(scanner, "https://example.com/$n"), scanner)
            AppHost.waitFor("scan $n stored") { dao.getScanHistory().size == n }
        }
        val newest = dao.getScanHistory().first()
        // A website scan is stored as one ScannedData with an empty title and the URL as data.
        assertEquals(listOf(ScannedData("", "https://example.com/5")), newest.scanTitle)
        // scanTime parses to a millisecond count that must fall within this test's run.
        assertTrue(newest.scanTime.toLong() in start..System.currentTimeMillis())
        scanner.binding.toolbar.backIcon.performClick()
        // The scanner's back result is handed to history, after which the list must show all five
        // rows.
        shadowOf(history).receiveResult(scanner.intent, shadowOf(scanner).resultCode, null)
        // Compares the list with the database row by row, using the last character of each title
        // (the URL's number), and returns the database order.
        fun titles(): String {
            AppHost.idle()
            val db = dao.getScanHistory().joinToString(" ") { it.scanTitle[0].data.takeLast(1) }
            assertEquals(db, (0 until list.adapter!!.itemCount).joinToString(" ") { holder(list, it).binding.titleText.text.takeLast(1) })
            return db
        }
        AppHost.waitFor("list reloaded") { list.adapter?.itemCount == 5 }
        assertEquals("5 4 3 2 1", titles())
        // The time column shows utils.formatDateTime of the stored milliseconds.
        assertEquals(utils.formatDateTime(newest.scanTime.toLong()), holder(list, 0).binding.timeText.text.toString())
        AppHost.screenshot(history, "scan-4-history")

        // A plain click on the newest row opens it as a website result with three tabs.
        holder(list, 0).binding.container.performClick()
        val opened = AppHost.follow(history, ScanResultActivity::class.java)
        AppHost.waitFor("opened from history") { tabViews(opened).size == 3 }
        assertEquals("Website|https://example.com/5", shown(opened))

        // clickArea deletes a single row after confirmation. Row 1, scan 4, goes, leaving 5 3 2 1.
        holder(list, 1).binding.clickArea.performClick()
        confirmDelete()
        assertEquals("5 3 2 1", titles())

        // A long click starts selection with row 0 (scan 5). Clicking row 2 (scan 2) adds it, so
        // deleting the selection leaves 3 and 1.
        holder(list, 0).binding.container.performLongClick()
        AppHost.idle()
        holder(list, 2).binding.container.performClick()
        AppHost.idle()
        assertEquals(View.VISIBLE, holder(list, 2).binding.checkIcon.visibility)
        history.binding.toolbar.ivDelete.performClick()
        confirmDelete()
        AppHost.waitFor("selected deleted") { list.adapter?.itemCount == 2 }
        assertEquals("3 1", titles())

        // A long click followed by select all marks both rows. Deleting them must empty both the
        // list and the database, and the empty view returns.
        holder(list, 1).binding.container.performLongClick()
        history.binding.toolbar.ivSelectAll.performClick()
        history.binding.toolbar.ivDelete.performClick()
        confirmDelete()
        AppHost.waitFor("all deleted") { list.adapter?.itemCount == 0 && dao.getScanHistory().isEmpty() }
        AppHost.idle()
        assertTrue(history.binding.emptyViewLayout.isShown)
    }

    private fun qr(text: String, size: Int = 360): Bitmap {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Pixel index it maps to column it % size and row it / size of the bit matrix. At the
        // default 360 that is 129600 pixels.
        val px = IntArray(size * size) { if (m[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(px, size, size, Bitmap.Config.ARGB_8888)
    }

    /** Shows the code to the camera; the scanner stops analysing and opens the result, which is started as the system would. */
    private fun scan(scanner: ScanQrCodeActivity, text: String): ScanResultActivity {
        // feedFrame answers whether an analyzer took the frame. The first frame must be taken. A
        // second frame while the result is open must find no analyzer, so one code opens one
        // result.
        assertTrue("analyzer attached", ProcessCameraProvider.feedFrame(qr(text)))
        AppHost.idle()
        assertFalse("analyzer detached while the result shows", ProcessCameraProvider.feedFrame(qr("x")))
        return AppHost.follow(scanner, ScanResultActivity::class.java)
    }

    /** The result's back arrow, and its result handed to the scanner. */
    private fun comeBack(result: ScanResultActivity, scanner: ScanQrCodeActivity) {
        // ivSettings in the result toolbar acts as back and must finish the result. The scanner
        // then receives its code, and the next scan expects an analyzer attached again.
        result.binding.tbMain.ivSettings.performClick()
        assertTrue(result.isFinishing)
        shadowOf(scanner).receiveResult(result.intent, shadowOf(result).resultCode, null)
        AppHost.idle()
    }

    /**
     * Collects the text of visible TextViews depth first in layout order. A hidden view adds
     * nothing, and neither do its children.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(result: ScanResultActivity) = texts(result.binding.llScannedData).joinToString("|")

    /**
     * Each action tab's view paired with its label, read from the recycler's attached children.
     */
    private fun tabViews(result: ScanResultActivity): List<Pair<View, String>> {
        AppHost.idle()
        val rv = result.binding.rvSelectedData
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map { it to it.findViewById<TextView>(R.id.tvOption).text.toString() }
    }

    private fun tab(result: ScanResultActivity, label: Int) {
        // single fails when no tab, or more than one tab, carries the label.
        tabViews(result).single { it.second == app.getString(label) }.first.performClick()
        AppHost.idle()
    }

    private fun holder(list: RecyclerView, position: Int): ScanHistoryAdapter.ScanHistoryViewHolder {
        // Scrolls first so the row is bound. findViewHolderForAdapterPosition returns null for
        // rows not laid out.
        list.scrollToPosition(position)
        AppHost.idle()
        return list.findViewHolderForAdapterPosition(position) as ScanHistoryAdapter.ScanHistoryViewHolder
    }

    /**
     * Confirms the delete dialog through its tvSave button, then runs pending work.
     */
    private fun confirmDelete() = AppHost.clickInDialog(R.id.tvSave).also { AppHost.idle() }

    /** The intent (inside a chooser) as "action data type key=value ...". */
    private fun describe(started: Intent?): String {
        @Suppress("DEPRECATION")
        val i = (if (started?.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT) else started) ?: return "nothing"
        @Suppress("DEPRECATION")
        val extras = i.extras?.let { b ->
            b.keySet().sorted().joinToString("") { k -> " ${k.substringAfterLast('.')}=" + b.get(k).let { if (it is Array<*>) it.contentToString() else it } }
        }
        return "${i.action?.substringAfterLast('.')} ${i.dataString} ${i.type}${extras ?: ""}"
    }

    /** The network requests made so far (the Wi-Fi connect action asks for one). */
    private fun networkRequests(): Map<ConnectivityManager.NetworkCallback, NetworkRequest> =
        ReflectionHelpers.getStaticField<Map<ConnectivityManager.NetworkCallback, Any>>(ShadowConnectivityManager::class.java, "networkCallbacks")
            .mapValues { ReflectionHelpers.getField<NetworkRequest>(it.value, "request") }

    private companion object {
        /**
         * Read by position in the link list, so this order must match the order of the links.
         */
        val LOGOS = listOf(R.drawable.ic_logo_dummy_1, R.drawable.ic_logo_dummy_2, R.drawable.ic_logo_dummy_3, R.drawable.ic_logo_dummy_4,
            R.drawable.ic_logo_dummy_5, R.drawable.ic_logo_dummy_6, R.drawable.ic_logo_dummy_7, R.drawable.ic_logo_dummy_8, R.drawable.ic_logo_dummy_9)
    }
}
