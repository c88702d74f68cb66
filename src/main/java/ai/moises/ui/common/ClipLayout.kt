/*
 * A FrameLayout that clips its children's drawing to a path, keeping either only the inside (IN)
 * or everything outside (OUT, the default). Setting either property redraws the layout.
 */
package ai.moises.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

class ClipLayout constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    /**
     * The clip is applied before super.dispatchDraw, so it affects the children but not the
     * background drawn earlier in draw().
     */
    override fun dispatchDraw(canvas: Canvas) {
        clipPath?.apply {
            when (clipMode) {
                ClipMode.IN -> canvas.clipPath(this)
                ClipMode.OUT -> canvas.clipOutPath(this)
            }
        }
        super.dispatchDraw(canvas)
    }

    var clipPath: Path? = null
        set(clipPath) {
            field = clipPath
            invalidate()
        }
    var clipMode: ClipMode = ClipMode.OUT
        set(clipMode) {
            field = clipMode
            invalidate()
        }

    enum class ClipMode {
        IN,
        OUT
    }
}
