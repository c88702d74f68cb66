/*
 * Puts a new separation-option list into the fragment's recycler adapter and then scrolls back to
 * the top. Nothing happens, and the loading indicator is not removed either, unless the adapter is
 * a SelectTracksAdapter.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.data.model.SeparationOptionItem
import ai.moises.extension.doWhenResumed
import ai.moises.ui.common.BottomFadeRecyclerView
import ai.moises.ui.selecttracks.SelectTracksAdapter

internal class AdapterListUpdateAction(
    private val fragment: ChangeSeparationOptionFragment
) : (List<SeparationOptionItem>) -> Unit {

    override fun invoke(resourceHolder: List<SeparationOptionItem>) {
        ((fragment.viewBinding.separationOptionsRv as BottomFadeRecyclerView).adapter as? SelectTracksAdapter)?.let {
            fragment.removeLoading()
            // The scroll runs in the callback passed to submitList, and only through
            // doWhenResumed, so it follows the new rows rather than the old ones.
            it.submitList(resourceHolder) {
                fragment.doWhenResumed {
                    (fragment.viewBinding.separationOptionsRv as BottomFadeRecyclerView).scrollToPosition(0)
                }
            }
        }
    }
}
