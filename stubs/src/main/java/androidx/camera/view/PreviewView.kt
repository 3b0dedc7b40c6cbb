// Stand-in for CameraX (not served here): the camera preview view, a View layouts can hold. It
// shows the frames the stand-in camera's Preview hands its surface provider, filling the view
// (centre crop).
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val frameView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    private val frameSurfaceProvider = Preview.SurfaceProvider { frame -> frameView.setImageBitmap(frame) }

    init {
        addView(frameView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getSurfaceProvider(): Preview.SurfaceProvider = frameSurfaceProvider
}
