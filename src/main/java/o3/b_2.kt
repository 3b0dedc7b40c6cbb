package o3

import java.io.File

object b_2 {
    /** The file's name without its extension. */
    fun a(file: File): String = file.nameWithoutExtension
}
