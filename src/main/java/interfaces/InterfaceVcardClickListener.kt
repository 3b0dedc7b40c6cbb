package interfaces

/**
 * Told by VcardAdapter when a vCard design is tapped, with its 1-based position.
 */
interface InterfaceVcardClickListener {
    /**
     * The first design arrives as 1, so zero-based lists need position - 1.
     */
    fun onCardSelected(position: Int)
}
