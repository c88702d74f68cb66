/*
 * A bare view that reports its new width and height to a single listener whenever its size really
 * changes.
 */
package ai.moises.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SizeChangeView constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    private var sizeChangeListener: ((Int, Int) -> Unit)? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the listener on detach releases whatever it captured, so the listener must be
        // set again after the view is reattached.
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
