// Stand-in for the custom QR generator's DrawableSource (com.github.alexzhirkevich:custom-qr-generator,
// not served): where a logo image comes from.
package com.github.alexzhirkevich.customqrgenerator.style

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

sealed interface DrawableSource {

    fun get(context: Context): Drawable?

    /** A drawable resource of the app. */
    data class Resource(@DrawableRes val id: Int) : DrawableSource {
        override fun get(context: Context): Drawable? = ContextCompat.getDrawable(context, id)
    }
}
