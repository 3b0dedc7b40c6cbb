// Stand-in for the custom QR generator's QrVectorColor (com.github.alexzhirkevich:custom-qr-generator,
// not served): the colour of one part of the drawn code.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import androidx.annotation.ColorInt

/**
 * Only Solid exists here. The library also has gradient colours.
 */
sealed interface QrVectorColor {

    /** One ARGB colour. */
    data class Solid(@ColorInt val color: Int) : QrVectorColor
}
