package interfaces

/**
 * Told by QrOptionAdapter when an action tab of the result screen is tapped, with the tab's label.
 */
interface QrOptionClickListener {
    /**
     * tabName is the label text, so matching depends on the shown wording.
     */
    fun onTabClick(tabName: String)
}
