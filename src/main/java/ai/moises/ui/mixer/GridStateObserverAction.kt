/*
 * Opens or closes the chords grid overlay as the grid feature status changes. Active hides the
 * chords tooltip and adds a new ChordsGridFragment, with the task id and a bottom margin as
 * arguments, under its class-name tag. Any other status looks up that tag in the child fragment
 * manager and fades the fragment out if it is found. Adding and finding use the same tag string,
 * so changing one alone would stop the grid from closing.
 */
package ai.moises.ui.mixer

import ai.moises.domain.model.FeatureStatus
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.removeFragmentWithFade
import ai.moises.ui.chordsgrid.ChordsGridFragment
import android.os.Build
import androidx.core.os.bundleOf

internal class GridStateObserverAction(
    private val fragment: MixerFragment
) : Function1<FeatureStatus, Unit> {

    override fun invoke(status: FeatureStatus) {
        if (status == FeatureStatus.Active) {
            // Below API 31 the margin is 0. From API 31 on, it is the host fragment's available
            // height, or 0 when no host fragment is found.
            val controlsHeight = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else {
                val hostFragment = fragment.mixerHostFragment
                if (hostFragment != null) {
                    hostFragment.getAvailableHeight()
                } else {
                    val fallbackHostFragment = fragment.mixerHostFragment
                    if (fallbackHostFragment != null) {
                        fallbackHostFragment.viewBinding.playerControl.measuredHeight
                    } else {
                        0
                    }
                }
            }
            fragment.hideChordsTooltip()
            val taskId = fragment.viewModel.playableTask?.taskId
            val newFragment = ChordsGridFragment()
            // taskId is null when there is no playable task, and it is still put into the bundle
            // as null.
            newFragment.arguments = bundleOf("ARG_TASK_ID" to taskId, "ARG_BOTTOM_MARGIN" to controlsHeight)
            fragment.addOverlayFragment(newFragment, "ai.moises.ui.chordsgrid.ChordsGridFragment")
        } else {
            // A missing fragment manager, or a tag bound to another fragment type, is treated as
            // nothing to remove.
            val fragmentManager = fragment.getChildFragmentManagerOrNull()
            val gridFragment =
                fragmentManager?.findFragmentByTag("ai.moises.ui.chordsgrid.ChordsGridFragment") as? ChordsGridFragment
            if (gridFragment != null) {
                val currentFragmentManager = fragment.getChildFragmentManagerOrNull()
                if (currentFragmentManager != null) {
                    currentFragmentManager.removeFragmentWithFade(gridFragment)
                }
            }
        }
    }
}
