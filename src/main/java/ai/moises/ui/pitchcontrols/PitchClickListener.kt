/*
 * Handles taps on a pitch control button, and the integer given at construction picks the
 * behaviour. A value of 0 reports a blocked pitch tap to the parent fragment manager. Any other
 * value resets pitch through the mixer repository, records the reset with the view model's
 * interaction tracker and sets the wheel's lock state to DEFAULT. Both paths share one debounce
 * timestamp stored in PermissionHelper, so other code that updates it also counts toward the 500
 * ms window.
 */
package ai.moises.ui.pitchcontrols

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Reset
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.common.wheelselector.WheelSelector
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

internal class PitchClickListener(
    view: View,
    private val fragment: PitchControlsFragment,
    private val buttonTypeValue: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (buttonTypeValue) {
            // Blocked pitch item
            0 -> {
                // Clicks within 500 ms of the previous one are ignored
                val canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                // The timestamp is updated even when a click is rejected, so rapid taps keep being
                // ignored until 500 ms pass without any tap. For example, with taps at 0, 300 and
                // 700 ms, the 300 ms tap is rejected and moves the clock, so the 700 ms tap is
                // only 400 ms later and is rejected too.
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (canClick) {
                    // The empty bundle carries no data, so a listener only reacts to the result
                    // key.
                    fragment.parentFragmentManager.setFragmentResult("BLOCKED_PITCH_CLICKED_RESULT", bundleOf())
                }
            }

            // Pitch reset
            else -> {
                val canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (canClick) {
                    val wheelSelector = fragment.viewBinding.selector as WheelSelector
                    // A reset is ignored while the wheel is being touched or its list is still
                    // scrolling, so it only applies when the wheel is at rest.
                    if (!wheelSelector.isTouching && wheelSelector.binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        fragment.viewModel.apply {
                            isFirstLoad = true
                            ((mixerOperator as MoisesMixerOperator).mixerEngine
                                .mixerRepository as MixerRepositoryImpl).resetPitch()
                            featureInteractionTracker.addReset(Reset.Pitch)
                        }

                        // The lock state goes straight to DEFAULT and is not read back from the
                        // wheel position.
                        fragment.updateLockState(WheelSelector.ItemType.DEFAULT)
                    }
                }
            }
        }
    }
}
