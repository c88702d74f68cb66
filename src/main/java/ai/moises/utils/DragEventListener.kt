package ai.moises.utils

/**
 * Receives the drags that DragTouchListener and DragGestureListener read from a view's touches.
 */
interface DragEventListener {
    fun onDrag(x: Float)

    fun onDragFling(velocityX: Float)

    fun onSingleTap()

    fun onDragStateChanged(isDragging: Boolean)

    fun onDragEnd()
}
