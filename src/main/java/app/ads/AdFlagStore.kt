package app.ads

import android.os.Environment
import java.io.File

/**
 * Shared constants and flags: the full-screen-ad flag, the exit screen's result code, the folder
 * of saved QR images and the intent-extra and preference keys. Where one value is written under
 * one name and read under another, both names return the same key.
 */
object AdFlagStore {

    private var fullScreenAdShowing = false

    /** Set while an interstitial covers the screen. */
    fun setFullScreenAdShowing(showing: Boolean) {
        fullScreenAdShowing = showing
    }

    /** True while a full-screen ad is being shown. */
    fun isShowAds(): Boolean = fullScreenAdShowing

    /** Result the exit screen returns when the user stays in the app. */
    fun exitResultCode(): Int = 2001

    /* ---------------- Saved QR images ---------------- */

    fun rootDirPath(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath +
                File.separator + "QRCodes"

    fun imagesDirPath(): String = rootDirPath() + File.separator + "MyQrCodes"

    fun imageDirectoryPath(): String = imagesDirPath()

    /** Saved images are PNG files. */
    fun fileExtension(): String = ".png"

    /** Set when My QR Codes opens right after a save, so no interstitial is shown on its back. */
    const val HOME_CLICK_EXTRA = "isComeFromSave"

    fun isComeFromSaveKey(): String = HOME_CLICK_EXTRA

    /* ---------------- Scanning ---------------- */

    /** History asks the scanner to return a result instead of staying open. */
    fun scanFromHistoryKey(): String = "returnResult"

    fun returnResultExtraKey(): String = scanFromHistoryKey()

    /** The result screen was opened by a fresh scan. */
    fun scanExtraKey(): String = "isFromScan"

    /** The result screen was opened from the history list, with the row's scanId. */
    fun resultFromHistoryKey(): String = "isFromHistory"

    fun scanIdKey(): String = "scanId"

    /* ---------------- Colour picker cursor (Float preferences) ---------------- */

    fun pickerCursorXKey(): String = "pickerCursorX"

    fun pickerCursorYKey(): String = "pickerCursorY"

    fun hueCursorXKey(): String = "hueCursorX"

    /* ---------------- QR data: data entry -> custom QR screen ---------------- */

    fun whatsAppKey(): String = "whatsappPhone"
    fun whatsappPhoneKey(): String = whatsAppKey()

    fun instagramKey(): String = "instagramUser"
    fun instagramUserKey(): String = instagramKey()

    fun facebookKey(): String = "facebookUser"
    fun facebookUserKey(): String = facebookKey()

    fun youtubeKey(): String = "youtubeUser"
    fun youtubeUserKey(): String = youtubeKey()

    fun snapchatKey(): String = "snapchatUser"
    fun snapchatUserKey(): String = snapchatKey()

    fun telegramKey(): String = "telegramUser"
    fun telegramUserKey(): String = telegramKey()

    fun twitterKey(): String = "twitterUser"
    fun twitterUserKey(): String = twitterKey()

    fun skypeKey(): String = "skypeUser"
    fun skypeUserKey(): String = skypeKey()

    fun linkedInKey(): String = "linkedInUser"
    fun linkedInUserKey(): String = linkedInKey()

    fun textKey(): String = "text"

    fun websiteKey(): String = "website"

    fun smsNumberKey(): String = "smsPhone"
    fun smsPhoneKey(): String = smsNumberKey()

    fun smsMessageKey(): String = "smsMessage"

    fun wifiSsidKey(): String = "wifiSsid"

    fun wifiPasswordKey(): String = "wifiPassword"

    /** Int tab position: 0 WPA/WPA2, 1 WEP, 2 none. */
    fun wifiSecurityKey(): String = "wifiAuth"
    fun wifiAuthKey(): String = wifiSecurityKey()

    fun latitudeKey(): String = "locationLat"
    fun locationLatKey(): String = latitudeKey()

    fun longitudeKey(): String = "locationLng"
    fun locationLngKey(): String = longitudeKey()

    fun nameKey(): String = "contactName"
    fun contactNameKey(): String = nameKey()

    fun phoneKey(): String = "contactPhone"
    fun contactPhoneKey(): String = phoneKey()

    fun emailKey(): String = "contactEmail"
    fun contactEmailKey(): String = emailKey()

    fun companyKey(): String = "contactCompany"
    fun contactCompanyKey(): String = companyKey()

    fun jobKey(): String = "contactJob"
    fun contactJobKey(): String = jobKey()

    fun addressKey(): String = "contactAddress"
    fun contactAddressKey(): String = addressKey()

    fun mailIdKey(): String = "emailTo"
    fun emailToKey(): String = mailIdKey()

    fun mailContentKey(): String = "emailBody"
    fun emailBodyKey(): String = mailContentKey()

    fun titleKey(): String = "eventTitle"
    fun eventTitleKey(): String = titleKey()

    /** Start and end are epoch milliseconds as text. */
    fun startKey(): String = "eventStart"
    fun eventStartKey(): String = startKey()

    fun endKey(): String = "eventEnd"
    fun eventEndKey(): String = endKey()

    /** The event's description is written here and read as the event's fourth field. */
    fun descriptionKey(): String = "eventDescription"
    fun eventLocationKey(): String = descriptionKey()
}
