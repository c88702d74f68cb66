package app.tasks

import android.view.MotionEvent
import android.view.View

/**
 * The touch listener of the views that take no touch of their own (kind 1: marquee text, 2: the
 * list that never scrolls): every event is consumed, so none reaches the view's own handling.
 */
class ConsumeTouchListener(val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
