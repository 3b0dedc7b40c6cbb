package a4

/** Base of b4.d_2 (the main-thread dispatcher); nothing more is referenced. */
abstract class y1_2

/** Second supertype of b4.d_2 (delay support); nothing more is referenced. */
interface s0_2
