/*
 * Turns GestureDetector callbacks into DragEventListener calls: scrolls become horizontal offsets
 * from a start point kept on the DragTouchListener, flings pass on their horizontal velocity, and
 * confirmed single taps are forwarded. The start point is shared with DragTouchListener, which
 * clears it on ACTION_UP.
 */
package ai.moises.utils

import android.view.GestureDetector
import android.view.MotionEvent

internal class DragGestureListener(
    private val touchListener: DragTouchListener,
    private val dragEventListener: DragEventListener
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        // Allow GestureDetector to handle onScroll events
        return e.action == MotionEvent.ACTION_DOWN
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Only the horizontal velocity reaches the listener.
        dragEventListener.onDragFling(velocityX)
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // The first scroll after a reset stores the gesture's down position, because 0f means no
        // start point has been set yet.
        touchListener.startX = if (touchListener.startX == 0f && e1 != null) e1.x else touchListener.startX
        touchListener.startY = if (touchListener.startY == 0f && e1 != null) e1.y else touchListener.startY
        // For example, a start of 100 and a finger at 60 give an offset of 40, so the offset is
        // positive toward the left.
        val x = touchListener.startX - e2.x
        val y = e2.y

        dragEventListener.onDrag(x)

        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        this.dragEventListener.onSingleTap()
        return super.onSingleTapConfirmed(e)
    }
}
