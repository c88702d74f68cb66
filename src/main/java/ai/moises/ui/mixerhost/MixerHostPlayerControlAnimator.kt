/*
 * Moves the mixer's player control vertically and keeps the bottom-anchored toast dialogs in step
 * with it. Construction registers layout listeners on the player control and the feature buttons
 * container. animatePlayerControlY builds an animator of the control's y, and updateToastsY moves
 * the visible toasts.
 */
package ai.moises.ui.mixerhost

import ai.moises.extension.ViewLayoutListener
import ai.moises.scalaui.component.toast.ScalaUIToast
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import databinding.MixerHostBinding
import java.lang.ref.WeakReference

class MixerHostPlayerControlAnimator(
    val viewBinding: MixerHostBinding,
    fragmentManager: FragmentManager?
) {
    var startY = 0f
    var endY = 0f
    var animatorSet: AnimatorSet? = null
    /**
     * Held weakly so the manager is not kept alive; once it is collected, updateToastsY finds no
     * toasts.
     */
    val activityRef = fragmentManager?.let { WeakReference(it) }
    val playerAnimationListener = MixerHeightAnimatorListener(this)
    var lastOffset = 0
    var playerAnimationState: PlayerAnimationState = PlayerAnimationState.Showing

    enum class PlayerAnimationState {
        Showing,
        Hiding
    }

    init {
        viewBinding.playerControl.addOnLayoutChangeListener(
            AnimatorLayoutChangeListener(
                this,
                1
            )
        )
        viewBinding.featureButtonsContainer.addOnLayoutChangeListener(
            AnimatorLayoutChangeListener(
                this,
                0
            )
        )
        viewBinding.playerControl.addOnLayoutChangeListener(
            ViewLayoutListener(
                this,
                viewBinding
            )
        )
    }

    /**
     * Given one value, the animator runs from the control's current y to the given y, and it is
     * returned unstarted.
     */
    fun animatePlayerControlY(y: Float, updateListener: MixerHeightAnimatorListener?) =
        ObjectAnimator.ofFloat(viewBinding.playerControl, "y", y).apply {
            updateListener?.let { addUpdateListener(it) }
        }

    fun updateToastsY(y: Int) {
        // Skips toasts that are detached or being removed; a null manager yields an empty list.
        val toasts = activityRef?.get()?.fragments?.filterIsInstance<ScalaUIToast>()?.filter {
            it.isAdded && !it.isRemoving
        } ?: emptyList()
        toasts.forEach { toast ->
            toast.dialog?.window?.let { window ->
                window.attributes = window.attributes.apply {
                    // With bottom gravity, y is measured up from the bottom edge, and assigning
                    // the attributes back to the window applies them.
                    gravity = Gravity.BOTTOM
                    this.y = y
                }
            }
        }
    }
}
