package ai.moises.ui.mixerhost

import android.view.View

/**
 * Keeps the player control animator in step with layout. Kind 1 (on the player control) records
 * its laid-out y as the shown position while it is shown; kind 0 (on the feature buttons) records
 * their height as the offset the toasts sit above.
 */
class AnimatorLayoutChangeListener(
    private val animator: MixerHostPlayerControlAnimator,
    private val kind: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        if (kind == 1) {
            if (animator.playerAnimationState == MixerHostPlayerControlAnimator.PlayerAnimationState.Showing) {
                animator.startY = view.y
            }
        } else {
            animator.lastOffset = bottom - top
        }
    }
}
