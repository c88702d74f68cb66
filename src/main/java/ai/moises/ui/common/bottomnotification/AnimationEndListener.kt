package ai.moises.ui.common.bottomnotification

import ai.moises.utils.DragEventListener
import ai.moises.utils.DragTouchListener
import android.view.animation.Animation

/**
 * kind fixes target's type: 0 needs a () -> Unit, 1 a BaseBottomNotification. The swipe-refresh
 * kinds of the merged listener repeat SwipeRefreshLayout's own code and stand apart in
 * AnimationEndListenerLibraryRoles.kt.
 */
class AnimationEndListener(
    val target: Any,
    val kind: Int
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        when (kind) {
            0 -> {
            }
            1 -> {
                // enable dragging once the notification is shown
                val manager = target as BaseBottomNotification
                val context = manager.parent.context
                val listener: DragEventListener = manager.dragEventListener
                val touchListener = DragTouchListener(context, listener)
                // The touch listener is installed only here, so content cannot be dragged until
                // the show animation has finished.
                manager.content.setOnTouchListener(touchListener)
            }
            else -> {
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
        // Only kind 0 acts at start, running its callback as the animation begins. Its end branch
        // does nothing.
        when (kind) {
            0 -> {
                (target as Function0<*>).invoke()
            }
            else -> {
            }
        }
    }
}
