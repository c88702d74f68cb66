/*
 * Sets the grid toggle's visibility, activation, enabled state and clickability from a feature
 * status, and schedules auto-hide when it is active.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.FeatureStatus
import androidx.core.view.isVisible

internal class GridStateCallback(
    private val host: MixerHostFragment,
) : (FeatureStatus?) -> Unit {
    override fun invoke(state: FeatureStatus?) {
        val toggle = host.viewBinding.secondToggle

        // Null or Unavailable hides the toggle, while Blocked keeps it visible but disabled and
        // unclickable.
        toggle.isVisible = state != null && state != FeatureStatus.Unavailable
        toggle.isActivated = state == FeatureStatus.Active
        toggle.isEnabled = state != FeatureStatus.Blocked
        toggle.isClickable = state != FeatureStatus.Blocked
        if (toggle.isActivated) {
            host.scheduleAutoHide()
        }
    }
}
