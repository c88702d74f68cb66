/*
 * Opens the track effects dialog for a single track. The view model's playable task, the track
 * type and the track id are packed into its arguments. The dialog is shown on the resumed
 * fragment's child manager, and the mixer fragment keeps a reference to it.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.TrackType
import ai.moises.ui.trackeffect.TrackEffectsDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

internal class TrackEffectsAction(
    private val fragment: MixerFragment,
    private val trackType: TrackType,
    private val trackId: String
) : (Fragment) -> Unit {
    override fun invoke(resumedFragment: Fragment) {
        // With no playable task, nothing is shown and the fragment's stored dialog reference is
        // left as it was.
        val playableTask = fragment.viewModel.playableTask ?: return

        val dialogFragment = TrackEffectsDialogFragment().apply {
            arguments = bundleOf(
                "ARG_TASK" to playableTask,
                "ARG_TRACK_TYPE" to trackType,
                "ARG_TRACK_ID" to trackId
            )
        }
        dialogFragment.show(
            resumedFragment.childFragmentManager,
            "ai.moises.ui.trackeffect.TrackEffectsDialogFragment"
        )
        // The reference is kept so that the mixer fragment can reach the open dialog afterwards.
        fragment.trackEffectsDialog = dialogFragment
    }
}
