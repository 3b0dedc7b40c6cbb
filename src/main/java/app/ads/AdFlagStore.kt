package app.ads

import android.os.Environment
import java.io.File

/**
 * Shared constants and flags: the full-screen-ad flag, the exit screen's result code, the folder
 * of saved QR images and the intent-extra and preference keys.
 */
object AdFlagStore {

    /**
     * This lives in memory only, so it is false again after every process start.
     */
    private var fullScreenAdShowing = false

    /** Set while an interstitial covers the screen. */
    fun setFullScreenAdShowing(showing: Boolean) {
        // Nothing else clears this flag, so callers must pass false when the ad closes.
        fullScreenAdShowing = showing
    }

    /** True while a full-screen ad is being shown. */
    fun isFullScreenAdShowing(): Boolean = fullScreenAdShowing

    /** Result the exit screen returns when the user stays in the app. */
    fun exitResultCode(): Int = 2001

    /* ---------------- Saved QR images ---------------- */

    fun rootDirPath(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath +
                File.separator + "QRCodes"

    /**
     * Images sit one level below the root: <Pictures>/QRCodes/MyQrCodes.
     */
    fun imagesDirPath(): String = rootDirPath() + File.separator + "MyQrCodes"

    /** Saved images are PNG files. */
    fun fileExtension(): String = ".png"

    /** Set when My QR Codes opens right after a save, so no interstitial is shown on its back. */
    fun isComeFromSaveKey(): String = "isComeFromSave"

    /* ---------------- Scanning ---------------- */

    /** History asks the scanner to return a result instead of staying open. */
    fun returnResultExtraKey(): String = "returnResult"

    /** The result screen was opened by a fresh scan. */
    fun scanExtraKey(): String = "isFromScan"

    /** The result screen was opened from the history list, with the row's scanId. */
    fun resultFromHistoryKey(): String = "isFromHistory"

    /**
     * The history row is found by this key alone, so it must match whatever key the result screen
     * reads.
     */
    fun scanIdKey(): String = "scanId"

    /* ---------------- Colour picker cursor (Float preferences) ---------------- */

    fun pickerCursorXKey(): String = "pickerCursorX"

    /**
     * Renaming a preference key loses cursor positions already saved under the old name. X and Y
     * are stored separately and restored as one position.
     */
    fun pickerCursorYKey(): String = "pickerCursorY"

    /**
     * The hue cursor has only an X key, so its position is one coordinate.
     */
    fun hueCursorXKey(): String = "hueCursorX"

    /* ---------------- QR data: data entry -> custom QR screen ---------------- */

    fun whatsappPhoneKey(): String = "whatsappPhone"

    fun instagramUserKey(): String = "instagramUser"

    fun facebookUserKey(): String = "facebookUser"

    fun youtubeUserKey(): String = "youtubeUser"

    fun snapchatUserKey(): String = "snapchatUser"

    fun telegramUserKey(): String = "telegramUser"

    fun twitterUserKey(): String = "twitterUser"

    fun skypeUserKey(): String = "skypeUser"

    fun linkedInUserKey(): String = "linkedInUser"

    fun textKey(): String = "text"

    fun websiteKey(): String = "website"

    fun smsPhoneKey(): String = "smsPhone"

    fun smsMessageKey(): String = "smsMessage"

    fun wifiSsidKey(): String = "wifiSsid"

    fun wifiPasswordKey(): String = "wifiPassword"

    /** Int tab position: 0 WPA/WPA2, 1 WEP, 2 none. */
    fun wifiAuthKey(): String = "wifiAuth"

    fun locationLatKey(): String = "locationLat"

    fun locationLngKey(): String = "locationLng"

    fun contactNameKey(): String = "contactName"

    fun contactPhoneKey(): String = "contactPhone"

    fun contactEmailKey(): String = "contactEmail"

    fun contactCompanyKey(): String = "contactCompany"

    fun contactJobKey(): String = "contactJob"

    fun contactAddressKey(): String = "contactAddress"

    fun emailToKey(): String = "emailTo"

    fun emailBodyKey(): String = "emailBody"

    fun eventTitleKey(): String = "eventTitle"

    /** Start and end are epoch milliseconds as text. */
    fun eventStartKey(): String = "eventStart"

    /**
     * Uses the same epoch-millisecond text format as eventStartKey. Both ends must parse as Long
     * to form the event.
     */
    fun eventEndKey(): String = "eventEnd"

    /** The event's description is written here and read as the event's fourth field. */
    fun eventDescriptionKey(): String = "eventDescription"
}
