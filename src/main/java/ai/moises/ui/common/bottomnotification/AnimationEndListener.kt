package ai.moises.ui.common.bottomnotification

import ai.moises.ui.common.ThemedSwipeRefreshLayout
import ai.moises.utils.DragEventListener
import ai.moises.utils.DragTouchListener
import android.view.animation.Animation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * kind fixes target's type: 0 needs a () -> Unit, 1 a BaseBottomNotification, 2 a
 * ThemedSwipeRefreshLayout, and others a SwipeRefreshLayout.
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
            2 -> {
                val layout: SwipeRefreshLayout = target as ThemedSwipeRefreshLayout
                if (layout.c) {
                    layout.J.setAlpha(255)
                    layout.J.start()
                    if (layout.O) {
                        val listener = layout.b
                        listener?.a()
                    }
                    layout.x = layout.D.top
                } else {
                    layout.l()
                }
            }
            else -> {
                val layout = target as SwipeRefreshLayout
                val scaleDown = x5.e_2(layout, 1)
                layout.L = scaleDown
                scaleDown.duration = 150L
                val circle = layout.D
                circle.a = null
                circle.clearAnimation()
                layout.D.startAnimation(layout.L)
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
