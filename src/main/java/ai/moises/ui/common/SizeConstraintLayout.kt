/*
 * A ConstraintLayout that passes its new width and height to one listener whenever either
 * dimension differs from the previous one.
 */
package ai.moises.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SizeConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private var sizeChangeListener: ((Int, Int) -> Unit)? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is cleared once the layout leaves its window, so callers must register it
        // again after reattaching.
        sizeChangeListener = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h != oldh || w != oldw) {
            sizeChangeListener?.invoke(w, h)
        }
    }

    fun setOnSizeChangeListener(listener: ((Int, Int) -> Unit)?) {
        sizeChangeListener = listener
    }

}
