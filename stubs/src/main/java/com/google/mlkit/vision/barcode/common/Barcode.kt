// Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning): one decoded code with its
// value type and the typed parts the app reads. Filled by the BarcodeScanner stand-in from ZXing's
// own result parsing. The TYPE_* values are ML Kit's, since callers compare raw ints.
package com.google.mlkit.vision.barcode.common

class Barcode internal constructor(
    /** One of the TYPE_* values. */
    val valueType: Int,
    /** The code's text as stored in it. */
    val rawValue: String?,
    /** The text to show: the raw text, or a readable form of a structured value. */
    val displayValue: String?,
    val contactInfo: ContactInfo? = null,
    val email: Email? = null,
    val phone: Phone? = null,
    val sms: Sms? = null,
    val wifi: WiFi? = null,
    val geoPoint: GeoPoint? = null,
    val calendarEvent: CalendarEvent? = null
) {

    class ContactInfo internal constructor(
        val name: PersonName?,
        val organization: String?,
        val title: String?,
        val phones: List<Phone>,
        val emails: List<Email>,
        val addresses: List<Address>
    )

    class PersonName internal constructor(val formattedName: String?)

    class Address internal constructor(val addressLines: Array<String>)

    class Email internal constructor(val address: String?, val body: String?)

    class Phone internal constructor(val number: String?)

    class Sms internal constructor(val message: String?, val phoneNumber: String?)

    /** [encryptionType]: 1 open, 2 WPA, 3 WEP. */
    class WiFi internal constructor(val ssid: String?, val password: String?, val encryptionType: Int)

    class GeoPoint internal constructor(val lat: Double, val lng: Double)

    class CalendarEvent internal constructor(
        val summary: String?,
        val description: String?,
        val start: CalendarDateTime?,
        val end: CalendarDateTime?
    )

    /** [rawValue] is the date text as written in the code, e.g. 20261214T100000Z. */
    class CalendarDateTime internal constructor(val rawValue: String?)

    /**
     * ML Kit also has TYPE_UNKNOWN 0 and TYPE_DRIVER_LICENSE 12. Neither is ever given here.
     */
    companion object {
        const val TYPE_CONTACT_INFO = 1
        const val TYPE_EMAIL = 2
        const val TYPE_ISBN = 3
        const val TYPE_PHONE = 4
        const val TYPE_PRODUCT = 5
        const val TYPE_SMS = 6
        const val TYPE_TEXT = 7
        const val TYPE_URL = 8
        const val TYPE_WIFI = 9
        const val TYPE_GEO = 10
        const val TYPE_CALENDAR_EVENT = 11
    }
}
