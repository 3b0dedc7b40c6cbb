// Stand-in for CameraX (not served here): a bound camera and its controls.
package androidx.camera.core

/**
 * Only cameraControl here; CameraX's Camera also gives cameraInfo.
 */
interface Camera {
    val cameraControl: CameraControl
}
