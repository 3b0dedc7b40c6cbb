// Stand-in for the custom QR generator's QrVectorLogoShape (com.github.alexzhirkevich:custom-qr-generator,
// not served): the outline of the plate under the logo.
package com.github.alexzhirkevich.customqrgenerator.vector.style

sealed interface QrVectorLogoShape {

    /** A square plate whose corner radius is [corner] times half its side (0 square, 1 circle). */
    data class RoundCorners(val corner: Float) : QrVectorLogoShape
}
