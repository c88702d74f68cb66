package ai.moises.player

import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Feature
import ai.moises.extension.isScrolling
import ai.moises.player.mixer.operator.MixerSkipOperator
import ai.moises.utils.HapticFeedbackCompat.HapticFeedbackType

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Long click handler shared by the player controls; [kind] selects which control it serves.
 */
class PlayerLongClickListener(val control: MoisesPlayerControl, val kind: Int) : View.OnLongClickListener {
    /**
     * The return value decides whether Android consumes the long click, so every branch must
     * return deliberately.
     */
    override fun onLongClick(view: View?): Boolean {
        when (kind) {
            0 -> {
                // A long press on the metronome toggles it as a shortcut. It counts as handled only
                // when a host fragment exists and accepts it; the reject haptic below plays only
                // when it does not.
                val handled = control.mixerHostFragment?.toggleMetronome() == true
                if (!handled) {
                    val clickedView = view!!
                    val type = HapticFeedbackType.REJECT
                    // HapticFeedbackConstants.REJECT exists only from API 30 (R).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        clickedView.performHapticFeedback(HapticFeedbackConstants.REJECT)
                    } else {
                        // Older devices have no reject constant, so play the waveform directly
                        val vibrator = clickedView.context.applicationContext
                            .getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                        // Repeat index -1 plays the waveform once without looping.
                        vibrator?.vibrate(VibrationEffect.createWaveform(type.timing, type.amplitude, -1))
                    }
                }
                return handled
            }

            // Forwards to the container so this control behaves the same as a long press on the
            // container.
            1 -> return control.binding.playPauseContainer.performLongClick()

            // A long press on play starts a count-in.
            2 -> return control.mixerHostFragment?.openCountIn() == true

            3 -> {
                // Returning false while input is locked leaves the event unconsumed and skips the
                // haptic.
                if (control.isInputLocked) {
                    return false
                }
                control.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val fragment = control.mixerHostFragment
                if (fragment != null) {
                    val viewPager = fragment.viewBinding.mixerViewPager
                    // No skip happens while the pager is being dragged or scrolling, but the click
                    // is still consumed below.
                    if (!viewPager.isFakeDragging && !viewPager.isScrolling) {
                        val viewModel = fragment.mixerHostViewModel
                        viewModel.featureInteractionTracker.addFeature(Feature.PlayPrevious)
                        MixerSkipOperator.trySkipToPrevious(viewModel.mixerOperator)
                    }
                }
                // True even with no fragment or a moving pager, so the long press never falls
                // through to a regular click.
                return true
            }

            4 -> {
                if (control.isInputLocked) {
                    return false
                }
                control.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val fragment = control.mixerHostFragment
                if (fragment != null) {
                    val viewPager = fragment.viewBinding.mixerViewPager
                    if (!viewPager.isFakeDragging && !viewPager.isScrolling) {
                        val viewModel = fragment.mixerHostViewModel
                        viewModel.featureInteractionTracker.addFeature(Feature.PlayNext)
                        MixerSkipOperator.trySkipToNext(viewModel.mixerOperator)
                    }
                }
                return true
            }

            else -> return control.binding.playPauseContainer.performLongClick()
        }
    }
}
