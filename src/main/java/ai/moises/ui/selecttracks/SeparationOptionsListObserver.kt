/*
 * Pushes each new options list to the adapter and reapplies the selection. Once the adapter
 * commits the list, the list scrolls back to the top, but only when the fragment is resumed. The
 * selected type's index is then set on the adapter, or null when nothing matches.
 */
package ai.moises.ui.selecttracks

import ai.moises.data.model.SeparationOptionItem
import ai.moises.extension.doWhenResumed
import ai.moises.extension.indexOfFirstOrNull

class SeparationOptionsListObserver(private val fragment: SelectTracksFragment) :
    (List<SeparationOptionItem>?) -> Unit {
    override fun invoke(separationOptions: List<SeparationOptionItem>?) {
        (fragment.viewBinding.tracksRecyclerView.adapter as? SelectTracksAdapter)?.let { adapter ->
            val callback = Runnable {
                fragment.doWhenResumed {
                    fragment.viewBinding.tracksRecyclerView.scrollToPosition(0)
                }
            }
            adapter.submitList(separationOptions, callback)
            // The index is looked up in separationOptionsData.value rather than in the argument.
            // It is set right after submitList returns, not inside its callback.
            val selectedType = fragment.viewModel.run {
                selectedSeparationTypeData.value?.let { selectedType ->
                    separationOptionsData.value?.indexOfFirstOrNull(
                        SelectTracksViewModelGetTaskSeparationTypePosition(selectedType)
                    )
                }
            }
            adapter.setSelectedPosition(selectedType)
        }
    }
}
