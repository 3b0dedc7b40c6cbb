package textutils

import android.text.SpannableString
import android.text.util.Linkify

/** Scanned text with its web addresses, e-mail addresses and phone numbers marked as links. */
object TextFormatter {
    fun format(text: String?): CharSequence {
        // Null becomes empty text, so a result is always returned.
        val spannable = SpannableString(text ?: "")
        Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        return spannable
    }
}
