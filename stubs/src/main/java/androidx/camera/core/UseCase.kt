// Stand-in for CameraX (not served here): what a camera can be bound to do (preview, analysis).
package androidx.camera.core

abstract class UseCase internal constructor()
