package com.common.module.utils

import android.content.Context

/** Screen width in pixels, set by setBaseWindowDimensions. */
var SCREEN_WIDTH: Int = 0
    private set

/** Screen height in pixels, set by setBaseWindowDimensions. */
var SCREEN_HEIGHT: Int = 0
    private set

/**
 * Stores the screen size of the given context's display into SCREEN_WIDTH and SCREEN_HEIGHT.
 */
fun setBaseWindowDimensions(context: Context) {
    // Both values stay 0 until this runs, and they keep the size from the last call even after
    // rotation.
    val displayMetrics = context.resources.displayMetrics
    SCREEN_WIDTH = displayMetrics.widthPixels
    SCREEN_HEIGHT = displayMetrics.heightPixels
}
