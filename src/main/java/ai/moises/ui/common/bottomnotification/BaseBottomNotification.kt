package ai.moises.ui.common.bottomnotification

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnAttach

/**
 * Single-use: once dismiss removes the view, wrapper becomes null and later show calls do nothing.
 */
abstract class BaseBottomNotification(
    @JvmField val parent: ViewGroup,
    @JvmField val content: ConstraintLayout,
    @JvmField var dismissListener: BottomNotificationDismissListener?
) {
    @JvmField var timeoutListener: NotificationTimeoutListener? = null
    @JvmField var swipeDirection: SwipeDirection? = null

    /** Set once a dismissal starts, so the end of a swipe does not start a second one. */
    @JvmField var dismissing = false

    // handlers for the notification dismiss
    @JvmField val dismissRunnable = NotificationTask(this, 0)
    val dragEventListener by lazy { SwipeGestureHandler(this) }

    // Long.MAX_VALUE keeps the notification until it is dismissed explicitly
    var duration = 5000L

    var priority = 0

    // root layout of the notification
    @JvmField var wrapper: BottomNotificationLayout?

    /**
     * Runs as the exit animation starts: removes the wrapper, or waits for the parent to be
     * attached first. Clearing wrapper also turns a still-pending show task into a no-op.
     */
    @JvmField val onDismissAnimationEnd: () -> Unit = {
        if (parent.isAttachedToWindow) {
            parent.removeView(wrapper)
            wrapper = null
        } else {
            parent.addOnAttachStateChangeListener(AttachStateListener2(parent, this, 1))
        }
    }

    enum class SwipeDirection {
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
        wrapper = layout
    }

    fun dismiss() {
        if (parent.isAttachedToWindow) {
            timeoutListener?.onTimeout()
            dismissing = true
            // Cancels the pending auto-dismiss so the timeout cannot trigger another dismiss after
            // a manual one.
            parent.removeCallbacks(dismissRunnable)
            animateSwipe(this, swipeDirection, onDismissAnimationEnd)
        } else {
            // listen to when we're attached to window then dismiss
            parent.addOnAttachStateChangeListener(AttachStateListener2(parent, this, 0))
        }
    }

    fun show() {
        val wrapper = wrapper
        if (wrapper != null) {
            if (parent.isAttachedToWindow) {
                addWrapper(wrapper)
            } else {
                parent.doOnAttach { addWrapper(wrapper) }
            }

            // The show animation runs from a posted task. NotificationTask makes the wrapper
            // visible again just before animating it.
            wrapper.post(NotificationTask(this, 1))
            val millis = duration
            // With the default 5000, dismiss runs five seconds after show.
            if (millis != Long.MAX_VALUE) {
                // post delayed job to auto dismiss
                wrapper.postDelayed(dismissRunnable, millis)
            }
        }
    }

    private fun addWrapper(wrapper: View) {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // hide the wrapper until the show animation starts
        wrapper.visibility = View.GONE
        parent.addView(wrapper, layoutParams)
    }

    companion object {
        @JvmStatic
        fun animateSwipe(notification: BaseBottomNotification, direction: SwipeDirection?, onAnimationEnd: () -> Unit) {
            // A null direction falls back to the third animation.
            val animationRes = when (direction) {
                SwipeDirection.LEFT -> 2130772031
                SwipeDirection.RIGHT -> 2130772032
                else -> 2130771997
            }
            val wrapper = notification.wrapper
            if (wrapper != null) {
                if (wrapper.isAttachedToWindow) {
                    val animation = AnimationUtils.loadAnimation(wrapper.context, animationRes)
                    // AnimationEndListener kind 0 runs onAnimationEnd when the animation starts,
                    // not when it ends.
                    animation.setAnimationListener(AnimationEndListener(onAnimationEnd, 0))
                    wrapper.startAnimation(animation)
                } else {
                    // listen to when we're attached to window then animate
                    wrapper.addOnAttachStateChangeListener(AttachStateListener(animationRes, wrapper, onAnimationEnd))
                }
            }
        }
    }
}
