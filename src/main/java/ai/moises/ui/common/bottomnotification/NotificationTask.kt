/*
 * Runs one bottom-notification action chosen by kind: 0 dismisses the owner, and any other kind
 * shows it by making its wrapper visible and animating its content. The animation's end listener
 * then enables dragging.
 */
package ai.moises.ui.common.bottomnotification

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import androidx.core.view.doOnAttach

class NotificationTask(
    val owner: BaseBottomNotification,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.dismiss()
            }
            else -> {
                val root = owner.wrapper
                // With no wrapper, nothing is shown and the task ends.
                if (root != null) {
                    val parent = owner.parent
                    if (parent.isAttachedToWindow) {
                        // start the show animation
                        val animation = AnimationUtils.loadAnimation(parent.context, 2130772021)
                        animation.duration = 300L
                        animation.interpolator = AccelerateDecelerateInterpolator()
                        animation.setAnimationListener(AnimationEndListener(owner, 1))
                        root.visibility = View.VISIBLE
                        owner.content.startAnimation(animation)
                    } else {
                        // Until the parent attaches, this defers the whole run to the attach
                        // callback, which checks everything again.
                        parent.doOnAttach { run() }
                    }
                }
            }
        }
    }
}
