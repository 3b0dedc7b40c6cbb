// Stand-in for the custom QR generator's QrVectorLogoPadding (com.github.alexzhirkevich:custom-qr-generator,
// not served): the margin between the logo and the edge of its plate.
package com.github.alexzhirkevich.customqrgenerator.vector.style

sealed interface QrVectorLogoPadding {

    /** The margin on each side, as a fraction of the code's side. */
    val value: Float

    data class Accurate(override val value: Float) : QrVectorLogoPadding
}
