// Stand-in for ML Kit's BarcodeScanner (com.google.mlkit:barcode-scanning): ML Kit's decoder is
// native code that does not load under Robolectric, so this one decodes with ZXing core and fills
// each Barcode's value type and typed parts from ZXing's result parsing. Results come back in a
// play-services Task; an image without a code gives an empty list.
package com.google.mlkit.vision.barcode

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.GeoParsedResult
import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.TelParsedResult
import com.google.zxing.client.result.WifiParsedResult
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer

class BarcodeScanner internal constructor() {

    fun process(image: InputImage): Task<List<Barcode>> = scan(image.luminance)

    /** A bitmap as it is; a code reads the same at any rotation. */
    @Suppress("UNUSED_PARAMETER")
    fun process(bitmap: Bitmap, rotationDegrees: Int): Task<List<Barcode>> =
        scan(InputImage.bitmapLuminance(bitmap))

    /** Each scan makes its own ZXing reader, so there is nothing held to release. */
    fun close() {}

    private fun scan(source: LuminanceSource): Task<List<Barcode>> {
        return try {
            val result = decode(source)
            // At most one code per image comes back here. ML Kit returns every code it finds.
            Tasks.forResult(if (result == null) emptyList() else listOf(toBarcode(result)))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    /** Tries the local-threshold binarizer first, then the global one; null when no code is found. */
    private fun decode(source: LuminanceSource): Result? {
        val hints = mapOf(DecodeHintType.TRY_HARDER to true)
        for (binary in listOf(BinaryBitmap(HybridBinarizer(source)), BinaryBitmap(GlobalHistogramBinarizer(source)))) {
            try {
                return MultiFormatReader().decode(binary, hints)
            } catch (e: ReaderException) {
                // Not found, or found but unreadable with this binarizer: try the next.
            }
        }
        return null
    }

    private fun toBarcode(result: Result): Barcode {
        val raw = result.text
        val parsed = ResultParser.parseResult(result)
        return when (parsed.type) {
            ParsedResultType.ADDRESSBOOK -> {
                val card = parsed as AddressBookParsedResult
                Barcode(
                    Barcode.TYPE_CONTACT_INFO, raw, parsed.displayResult,
                    contactInfo = Barcode.ContactInfo(
                        name = card.names?.firstOrNull()?.let { Barcode.PersonName(it) },
                        organization = card.org,
                        title = card.title,
                        phones = card.phoneNumbers.orEmpty().map { Barcode.Phone(it) },
                        emails = card.emails.orEmpty().map { Barcode.Email(it, null) },
                        addresses = card.addresses.orEmpty().map { Barcode.Address(arrayOf(it)) }
                    )
                )
            }
            ParsedResultType.EMAIL_ADDRESS -> {
                val mail = parsed as EmailAddressParsedResult
                Barcode(
                    Barcode.TYPE_EMAIL, raw, parsed.displayResult,
                    email = Barcode.Email(mail.tos?.firstOrNull(), mail.body)
                )
            }
            ParsedResultType.TEL -> Barcode(
                Barcode.TYPE_PHONE, raw, parsed.displayResult,
                phone = Barcode.Phone((parsed as TelParsedResult).number)
            )
            ParsedResultType.SMS -> {
                val sms = parsed as SMSParsedResult
                Barcode(
                    Barcode.TYPE_SMS, raw, parsed.displayResult,
                    sms = Barcode.Sms(sms.body, sms.numbers?.firstOrNull())
                )
            }
            ParsedResultType.WIFI -> {
                val wifi = parsed as WifiParsedResult
                Barcode(
                    Barcode.TYPE_WIFI, raw, parsed.displayResult,
                    wifi = Barcode.WiFi(wifi.ssid, wifi.password, encryptionType(wifi.networkEncryption))
                )
            }
            ParsedResultType.GEO -> {
                val geo = parsed as GeoParsedResult
                Barcode(
                    Barcode.TYPE_GEO, raw, parsed.displayResult,
                    geoPoint = Barcode.GeoPoint(geo.latitude, geo.longitude)
                )
            }
            ParsedResultType.CALENDAR -> {
                val event = parsed as CalendarParsedResult
                // Dates keep only their raw text. ML Kit's CalendarDateTime also gives year,
                // month, day and time.
                Barcode(
                    Barcode.TYPE_CALENDAR_EVENT, raw, parsed.displayResult,
                    calendarEvent = Barcode.CalendarEvent(
                        event.summary,
                        event.description,
                        rawDate(raw, "DTSTART")?.let { Barcode.CalendarDateTime(it) },
                        rawDate(raw, "DTEND")?.let { Barcode.CalendarDateTime(it) }
                    )
                )
            }
            // No URL part is filled here, unlike ML Kit, which also gives the link as a
            // UrlBookmark.
            ParsedResultType.URI -> Barcode(Barcode.TYPE_URL, raw, raw)
            ParsedResultType.ISBN -> Barcode(Barcode.TYPE_ISBN, raw, raw)
            ParsedResultType.PRODUCT -> Barcode(Barcode.TYPE_PRODUCT, raw, raw)
            else -> Barcode(Barcode.TYPE_TEXT, raw, raw)
        }
    }

    /** ZXing's names for Wi-Fi security to ML Kit's numbers: 1 open, 2 WPA (any WPA kind), 3 WEP. */
    private fun encryptionType(networkEncryption: String?): Int = when {
        networkEncryption.isNullOrEmpty() || networkEncryption.equals("nopass", true) -> 1
        networkEncryption.equals("WEP", true) -> 3
        else -> 2
    }

    /** The date text of a calendar field as written, e.g. "DTSTART;TZID=x:20261214T100000" -> "20261214T100000". */
    private fun rawDate(text: String, field: String): String? =
        Regex("^$field(?:;[^:\\r\\n]*)?:([^\\r\\n]*)", setOf(RegexOption.MULTILINE, RegexOption.IGNORE_CASE))
            .find(text)?.groupValues?.get(1)?.trim()
}
