package g0

/** Extras handed to a model factory; a_3.b is the empty instance. */
open class a_2 {
    object a_3 {
        val b = a_2()
    }
}
