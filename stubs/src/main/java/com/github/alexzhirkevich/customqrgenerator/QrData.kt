// Stand-in for the custom QR generator's QrData (com.github.alexzhirkevich:custom-qr-generator, not
// served): each kind of content the app builds, turned into its standard payload text, the form
// that scanners (ZXing's ResultParser among them) read back into the same fields.
package com.github.alexzhirkevich.customqrgenerator

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

sealed interface QrData {

    /** The text stored in the code. */
    fun encode(): String

    data class Url(val url: String) : QrData {
        override fun encode(): String = url
    }

    data class Text(val value: String) : QrData {
        override fun encode(): String = value
    }

    /** SMSTO:number:message */
    data class SMS(val phoneNumber: String, val message: String) : QrData {
        override fun encode(): String = "SMSTO:$phoneNumber:$message"
    }

    /** WIFI:T:WPA;S:ssid;P:password;; with \ ; , : " escaped by a backslash. */
    data class Wifi(
        val authentication: Authentication,
        val ssid: String?,
        val psk: String?
    ) : QrData {

        enum class Authentication { WEP, WPA, OPEN }

        override fun encode(): String = buildString {
            append("WIFI:T:")
            append(if (authentication == Authentication.OPEN) "nopass" else authentication.name)
            append(";S:").append(escape(ssid.orEmpty())).append(';')
            if (authentication != Authentication.OPEN && psk != null) {
                append("P:").append(escape(psk)).append(';')
            }
            append(';')
        }

        private fun escape(value: String) = value.replace(Regex("([\\\\;,:\"])"), "\\\\$1")
    }

    /** geo:latitude,longitude */
    data class GeoPos(val lat: String, val lon: String) : QrData {
        override fun encode(): String = "geo:$lat,$lon"
    }

    /** A vCard 3.0; fields left null are left out. */
    data class VCard(
        val name: String?,
        val company: String?,
        val title: String?,
        val phoneNumber: String?,
        val email: String?,
        val address: String?,
        val website: String? = null
    ) : QrData {
        override fun encode(): String = buildString {
            append("BEGIN:VCARD\nVERSION:3.0\n")
            name?.let { append("N:").append(escape(it)).append('\n') }
            name?.let { append("FN:").append(escape(it)).append('\n') }
            company?.let { append("ORG:").append(escape(it)).append('\n') }
            title?.let { append("TITLE:").append(escape(it)).append('\n') }
            phoneNumber?.let { append("TEL:").append(escape(it)).append('\n') }
            email?.let { append("EMAIL:").append(escape(it)).append('\n') }
            address?.let { append("ADR:").append(escape(it)).append('\n') }
            website?.let { append("URL:").append(it).append('\n') }
            append("END:VCARD")
        }

        private fun escape(value: String) =
            value.replace(Regex("([\\\\;,])"), "\\\\$1").replace("\r\n", "\\n").replace("\n", "\\n")
    }

    /**
     * An iCalendar event. [start] and [end] are epoch milliseconds as text (written as UTC
     * yyyyMMdd'T'HHmmss'Z'); any other text is written as given.
     */
    data class Event(
        val summary: String?,
        val start: String?,
        val end: String?,
        val location: String?
    ) : QrData {
        override fun encode(): String = buildString {
            append("BEGIN:VEVENT\n")
            summary?.let { append("SUMMARY:").append(escape(it)).append('\n') }
            start?.let { append("DTSTART:").append(date(it)).append('\n') }
            end?.let { append("DTEND:").append(date(it)).append('\n') }
            location?.let { append("LOCATION:").append(escape(it)).append('\n') }
            append("END:VEVENT")
        }

        private fun date(value: String): String {
            val millis = value.trim().toLongOrNull() ?: return value
            val format = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date(millis))
        }

        private fun escape(value: String) =
            value.replace(Regex("([\\\\;,])"), "\\\\$1").replace("\r\n", "\\n").replace("\n", "\\n")
    }

    /**
     * mailto:email?cc=copyTo&subject=..&body=.. (query values URL-encoded, and the characters of
     * the address that a URL would misread; null parts left out).
     */
    data class Email(
        val email: String,
        val copyTo: String?,
        val subject: String?,
        val body: String?
    ) : QrData {
        override fun encode(): String {
            val query = listOfNotNull(
                copyTo?.let { "cc=" + enc(it) },
                subject?.let { "subject=" + enc(it) },
                body?.let { "body=" + enc(it) }
            )
            val address = email.replace("%", "%25").replace("+", "%2B").replace("?", "%3F")
            return "mailto:" + address + if (query.isEmpty()) "" else query.joinToString("&", "?")
        }

        private fun enc(value: String) = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
    }
}
