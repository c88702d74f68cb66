package ai.moises.ui.common.bottomnotification

import android.view.View
import android.view.animation.AnimationUtils

/**
 * Removes itself on the first attach, so it acts at most once. The lyrics-scroll and
 * wheel-selection kinds of the merged listener repeat the doOnAttach actions that LyricsDisplayView
 * and WheelSelector run themselves; they stand apart in AttachStateListenerRepeats.kt.
 */
class AttachStateListener : View.OnAttachStateChangeListener {
    val kind: Int
    val view: View
    val value: Int
    val target: Any

    /**
     * Kind 0: value is an animation resource and target is the callback, invoked when that
     * animation starts.
     */
    constructor(animationRes: Int, view: View, onAnimationStart: () -> Unit) {
        kind = 0
        this.view = view
        value = animationRes
        target = onAnimationStart
    }

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> {
                view.removeOnAttachStateChangeListener(this)
                val animation = AnimationUtils.loadAnimation(v.context, value)
                animation.setAnimationListener(AnimationEndListener(target, 0))
                v.startAnimation(animation)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
