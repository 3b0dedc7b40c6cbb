package b4

import a4.s0_2
import a4.y1_2

/**
 * Sealed, so every main-thread dispatcher implementation lives in this package.
 */
sealed class d_2 : y1_2(), s0_2
