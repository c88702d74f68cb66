/*
 * Sends a view's touch events to a GestureDetector wired to DragGestureListener, and reports press
 * and release to the DragEventListener itself. It owns the drag start coordinates, which the
 * gesture listener fills in and this listener clears on release.
 */
package ai.moises.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

/**
 * A custom [View.OnTouchListener] that handles drag events on a [View].
 *
 * @property dragEventListener the listener to receive drag events.
 */
internal class DragTouchListener(
    context: Context,
    private val dragEventListener: DragEventListener
) : View.OnTouchListener {

    /**
     * 0f on both axes means no scroll since the last release.
     */
    var startX = 0f
    var startY = 0f
    /**
     * Long press is disabled, so holding the finger still before moving does not stop later scroll
     * callbacks.
     */
    private val gestureDetector = GestureDetectorCompat(
        context.applicationContext,
        DragGestureListener(
            this,
            dragEventListener
        ),
    ).apply { this.setIsLongpressEnabled(false) }

    override fun onTouch(
        view: View?,
        motionEvent: MotionEvent?
    ): Boolean {
        when (motionEvent?.action) {
            MotionEvent.ACTION_UP -> {
                dragEventListener.onDragStateChanged(false)
                // onDragEnd fires only when a scroll set a start point, so a plain tap never
                // reports a drag end.
                if (startX != 0f || startY != 0f) dragEventListener.onDragEnd()
                startX = 0f
                startY = 0f
            }

            MotionEvent.ACTION_DOWN -> {
                dragEventListener.onDragStateChanged(true)
            }
        }

        return motionEvent?.let { gestureDetector.onTouchEvent(it) } == true
    }
}
