/*
 * Handles taps on the speed controls in one of two modes fixed at construction: mode 0 reports a
 * blocked speed tap to the fragment, and any other mode resets the speed. Both modes debounce
 * through the timestamp kept in PermissionHelper.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.ui.common.wheelselector.WheelSelector
import ai.moises.ui.metronomespeedcontrols.MetronomeSpeedControlsFragment.Companion.updateLockVisibility
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class MetronomeSpeedClickListener(
    view: View,
    private val fragment: MetronomeSpeedControlsFragment,
    private val mode: Int
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Ignores clicks that come within 500 ms of the previous one
                val canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                // The timestamp is updated even for rejected taps, so with taps at 0, 300 and 700
                // ms only the first passes, since each gap is measured from the previous tap, not
                // from the last accepted one.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (canClick) {
                    fragment.handleBlockedSpeedClicked()
                }
            }

            else -> {
                // The 500 ms window is shared with every other user of
                // PermissionHelper.lastCheckTime.
                val canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (canClick) {
                    // The reset is skipped while the wheel is being touched or its list is still
                    // scrolling.
                    if (!fragment.viewBinding.wheelSelector.isTouching && fragment.viewBinding.wheelSelector.binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        fragment.viewModel.resetSpeed()
                        // Refreshes the lock indicator as for a DEFAULT item after the reset.
                        fragment.updateLockVisibility(WheelSelector.ItemType.DEFAULT)
                    }
                }
            }
        }
    }
}
