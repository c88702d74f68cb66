/*
 * Opens or closes the lyrics overlay as the lyrics-visible flag changes. True adds a new
 * MixerLyricsFragment, with the task id and a bottom margin as arguments, under its class-name
 * tag. False looks up that tag in the child fragment manager and fades the fragment out if it is
 * present. Unlike the grid path, this path leaves the chords tooltip alone.
 */
package ai.moises.ui.mixer

import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.removeFragmentWithFade
import ai.moises.ui.mixerlyrics.MixerLyricsFragment
import android.os.Build
import androidx.core.os.bundleOf

internal class IsLyricsVisibleObserverAction(
    private val fragment: MixerFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(isLyricsVisible: Boolean?) {
        // A null flag throws here before any fragment work starts.
        val isVisible = isLyricsVisible!!

        if (isVisible) {
            // The margin is 0 below API 31. From API 31 on, it is the host fragment's available
            // height, or 0 without a host fragment.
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
            val taskId = fragment.viewModel.playableTask?.taskId
            val newFragment = MixerLyricsFragment()
            newFragment.arguments = bundleOf("ARG_TASK_ID" to taskId, "ARG_BOTTOM_MARGIN" to controlsHeight)
            // A true value adds a new instance each time it arrives, because this path does not
            // check for an existing one under the tag.
            fragment.addOverlayFragment(newFragment, "ai.moises.ui.mixerlyrics.MixerLyricsFragment")
        } else {
            // A null manager or a tag bound to another type skips removal without error.
            val fragmentManager = fragment.getChildFragmentManagerOrNull()
            val lyricsFragment =
                fragmentManager?.findFragmentByTag("ai.moises.ui.mixerlyrics.MixerLyricsFragment") as? MixerLyricsFragment
            if (lyricsFragment != null) {
                val currentFragmentManager = fragment.getChildFragmentManagerOrNull()
                if (currentFragmentManager != null) {
                    currentFragmentManager.removeFragmentWithFade(lyricsFragment)
                }
            }
        }
    }
}
