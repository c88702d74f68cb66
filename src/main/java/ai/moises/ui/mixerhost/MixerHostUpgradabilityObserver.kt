/*
 * Updates the host fragment's upgrade UI for each DownloadState. It dismisses some toasts while
 * the download is active, shows a pro-upgrade toast at the started phase, and ties the status
 * view's visibility to the active flag.
 */
package ai.moises.ui.mixerhost

import ai.moises.R
import ai.moises.data.DownloadPhase
import ai.moises.data.DownloadState
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.scalaui.component.toast.ScalaUIToast
import ai.moises.scalaui.component.toast.showScalaUIToast
import androidx.core.view.isVisible

internal class MixerHostUpgradabilityObserver(
    private val fragment: MixerHostFragment
) : (DownloadState) -> Unit {
    override fun invoke(downloadState: DownloadState) {
        val lyricsButtonState = fragment.mixerHostViewModel.songInfo.value as LyricsButtonState?
        if (downloadState.isActive()) {
            // Only toasts whose x() returns true are dismissed; nothing happens without a child
            // fragment manager.
            fragment.getChildFragmentManagerOrNull()?.fragments
                ?.filterIsInstance<ScalaUIToast>()
                ?.filter { it.x() }
                ?.forEach { it.dismiss() }
        }

        // The toast gets its offset from calculateBottomOffset and is skipped when no child
        // fragment manager is available.
        if (downloadState == DownloadPhase.started) {
            val bottomOffset = fragment.calculateBottomOffset()
            fragment.getChildFragmentManagerOrNull()?.let { fragmentManager ->
                showScalaUIToast(
                    fragmentManager,
                    fragment.getText(R.string.unlock_variation_upgrade_to_pro),
                    fragment.getText(R.string.general_pro),
                    null,
                    ScalaUIToast.ToastDuration.Undefined,
                    bottomOffset,
                    true,
                    MixerHostUpgradabilityToastListener(fragment)
                )
            }
        }

        // Runs for every state, so the status view becomes GONE as soon as the download stops
        // being active.
        fragment.viewBinding.upgradabilityStatus.apply {
            val updatingLyrics = downloadState.isActive()
            isVisible = updatingLyrics
        }
    }
}
