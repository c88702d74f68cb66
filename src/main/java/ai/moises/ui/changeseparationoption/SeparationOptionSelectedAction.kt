/*
 * Forwards a selected position, including null, to the adapter's setSelectedPosition, and does
 * nothing when the recycler's adapter is not a SelectTracksAdapter.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.ui.common.BottomFadeRecyclerView
import ai.moises.ui.selecttracks.SelectTracksAdapter

internal class SeparationOptionSelectedAction(
    private val fragment: ChangeSeparationOptionFragment
) : (Int?) -> Unit {

    override fun invoke(selectedPosition: Int?) {
        ((fragment.viewBinding.separationOptionsRv as BottomFadeRecyclerView).adapter as? SelectTracksAdapter)?.setSelectedPosition(
            selectedPosition
        )
    }
}
