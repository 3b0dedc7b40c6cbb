// Stand-in for CameraX (not served here): which camera to open. The stand-in device has one camera,
// at the back.
package androidx.camera.core

class CameraSelector private constructor(val lensFacing: Int?) {
    class Builder {
        private var lensFacing: Int? = null

        fun requireLensFacing(lensFacing: Int): Builder {
            this.lensFacing = lensFacing
            return this
        }

        fun build(): CameraSelector = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_BACK = 1
    }
}
