/*
 * Moves the mixer's size layout and overlay frame to the animated Y on every frame. It then
 * derives the other positions from that Y. A toast baseline is built from the distance left to the
 * animator's endY. It stacks on the song sections and player control when sections are visible, or
 * on lastOffset otherwise, and goes to updateToastsY. Finally the player-control blur and the
 * content blur overlay are sized to the screen height below the moved layout.
 */
package ai.moises.ui.mixerhost

import ai.moises.R

import android.animation.ValueAnimator
import android.view.View

import kotlin.math.max

import rounding.RoundingUtils

class MixerHeightAnimatorListener(
    private val playerControlAnimator: MixerHostPlayerControlAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val viewBinding = playerControlAnimator.viewBinding
        val y = valueAnimator.animatedValue as Float
        // Remaining distance to endY, clamped at zero: endY 800 and y 650 give 150, and any y at
        // or past endY gives 0.
        val bottomMargin = max(0, (playerControlAnimator.endY - y).toInt())
        val view: View = viewBinding.sizeLayout
        view.translationY = y
        val overlayFrame: View = viewBinding.overlayFrame
        overlayFrame.translationY = y

        val toastStartY = viewBinding.songSectionsContainer.run {
            if (visibility == View.VISIBLE) {
                val paddingMinimumHeight = viewBinding.root.resources.getDimension(
                    R.dimen.mxr_tracks_padding_minimum_height
                ).toInt()
                bottomMargin + viewBinding.songSectionsView.measuredHeight + viewBinding.playerControl.measuredHeight + paddingMinimumHeight
            } else {
                bottomMargin + playerControlAnimator.lastOffset
            }
        }

        playerControlAnimator.updateToastsY(toastStartY)

        // Reads sizeLayout.y, which includes the translationY set above, so the translation must
        // be applied first. Screen height 2000, y 600 and top padding 40 give 1440. It is 0 when
        // resources or display metrics are null.
        val backgroundHeight = with(viewBinding.root) {
            resources?.displayMetrics?.let { displayMetrics ->
                RoundingUtils.round(
                    displayMetrics.heightPixels - viewBinding.sizeLayout.y + this.paddingTop
                )
            } ?: 0
        }

        viewBinding.playerControlBlur.run {
            this.blurHeight = backgroundHeight
            invalidate()
        }

        viewBinding.contentBlurOverlay.layoutParams.also { layoutParams ->
            layoutParams.height = backgroundHeight
            // Reassigning the same params object is what makes the view pick up the new height.
            viewBinding.contentBlurOverlay.layoutParams = layoutParams
        }
    }
}
