package ai.moises.ui.common.bottomnotification

import ai.moises.extension.AttachActionListener
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Single-use: once dismiss removes the view, root becomes null and later show calls do nothing.
 */
abstract class BottomNotificationManager(
    val parent: ViewGroup,
    val content: ConstraintLayout,
    val config: BottomNotificationConfig
) {
    var dismissListener: BottomNotificationDismissListener? = null
    var state = 0
    private var swipeDirection: SwipeDirection? = null
    var dismissed = false

    // handlers for the notification dismiss
    val dismissRunnable = NotificationTask(this, 0)
    val dragEventListener by lazy { SwipeGestureHandler(this) }

    // Long.MAX_VALUE keeps the notification until it is dismissed explicitly
    var timeoutMillis = 5000L

    // root layout of the notification
    var root: BottomNotificationLayout?

    private enum class SwipeDirection {
        LEFT,
        RIGHT
    }

    init {
        val context = parent.context
        val layout = BottomNotificationLayout(context, null, 0)
        layout.addView(content)
        // Requires content to carry FrameLayout.LayoutParams once added to the layout; any other
        // type throws ClassCastException here.
        val params = content.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        content.layoutParams = params
        root = layout
    }

    private fun animateSwipe(direction: SwipeDirection?, onAnimationEnd: () -> Unit = {}) {
        // A null direction falls back to the third animation.
        val animationRes = when (direction) {
            SwipeDirection.LEFT -> 2130772031
            SwipeDirection.RIGHT -> 2130772032
            else -> 2130771997
        }
        val wrapper = root
        if (wrapper != null) {
            if (wrapper.isAttachedToWindow) {
                val animation = AnimationUtils.loadAnimation(wrapper.context, animationRes)
                // AnimationEndListener kind 0 runs onAnimationEnd when the animation starts, not
                // when it ends.
                animation.setAnimationListener(AnimationEndListener(onAnimationEnd, 0))
                wrapper.startAnimation(animation)
            } else {
                // listen to when we're attached to window then animate
                wrapper.addOnAttachStateChangeListener(AttachStateListener(animationRes, wrapper, onAnimationEnd))
            }
        }
    }

    fun dismiss() {
        if (parent.isAttachedToWindow) {
            // The listener is notified before the exit animation, not after the view is removed.
            dismissListener?.onDismiss()
            dismissed = true
            // Cancels the pending auto-dismiss so the timeout cannot trigger another dismiss after
            // a manual one.
            parent.removeCallbacks(dismissRunnable)
            animateSwipe(swipeDirection) {
                if (parent.isAttachedToWindow) {
                    parent.removeView(root)
                    // Clearing root also turns a still-pending show task into a no-op.
                    root = null
                } else {
                    parent.addOnAttachStateChangeListener(NotificationAttachListener(parent, this, 1))
                }
            }
        } else {
            // listen to when we're attached to window then dismiss
            parent.addOnAttachStateChangeListener(NotificationAttachListener(parent, this, 0))
        }
    }

    fun show() {
        val wrapper = root
        if (wrapper != null) {
            if (parent.isAttachedToWindow) {
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // hide the wrapper until the show animation starts
                wrapper.visibility = View.GONE
                parent.addView(wrapper, layoutParams)
            } else {
                parent.addOnAttachStateChangeListener(AttachActionListener(parent, wrapper, this, 5))
            }

            // The show animation runs from a posted task. NotificationTask makes the wrapper
            // visible again just before animating it.
            wrapper.post(NotificationTask(this, 1))
            val millis = timeoutMillis
            // With the default 5000, dismiss runs five seconds after show.
            if (millis != Long.MAX_VALUE) {
                // post delayed job to auto dismiss
                wrapper.postDelayed(dismissRunnable, millis)
            }
        }
    }
}
