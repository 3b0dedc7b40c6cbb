package interfaces

/**
 * Told when an action tab of the result screen is tapped. QrOptionAdapter reports the tab's
 * label through onOptionClick, which runs the screen's onTabClick.
 */
interface QrOptionClickListener {
    fun onTabClick(tabName: String)

    fun onOptionClick(tabName: String) = onTabClick(tabName)
}
