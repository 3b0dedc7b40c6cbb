package interfaces

/**
 * Told when a vCard design is tapped. VcardAdapter reports the 1-based position through
 * onIconClick, which runs the screen's onCardSelected.
 */
interface InterfaceVcardClickListener {
    fun onCardSelected(position: Int)

    fun onIconClick(position: Int) = onCardSelected(position)
}
