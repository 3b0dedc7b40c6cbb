package listeners

/**
 * Told by the save-name dialog with the name the user accepted (without the file extension).
 */
interface SaveNameListener {
    /**
     * qrName is trimmed and non-empty, because showSaveNameDialog checks it before calling.
     */
    fun onSaveQrName(qrName: String)
}
