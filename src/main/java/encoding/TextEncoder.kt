package encoding

/**
 * Prepares typed text for a text QR code. The text goes into the code as typed (the QR generator
 * writes its bytes), so that scanning the code gives back the same text.
 */
object TextEncoder {
    /**
     * Returns the input unchanged, with no escaping or prefix added.
     */
    fun encode(text: String): String = text
}
