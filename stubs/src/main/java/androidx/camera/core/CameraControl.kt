// Stand-in for CameraX (not served here): the controls of a bound camera (its torch). The torch
// state can be read through ProcessCameraProvider.torchOn.
package androidx.camera.core

interface CameraControl {
    /**
     * Returns nothing here, unlike CameraX, where enableTorch returns a ListenableFuture.
     */
    fun enableTorch(torch: Boolean)
}
