/*
 * Stores each emitted options list, received on the main thread, in the view model and refreshes
 * the selected position. Then, if a track item matches the task's current separation type, it
 * selects that item through the view model. Each emission therefore resets the selection to the
 * current type whenever that type is listed.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.data.model.SeparationOptionItem
import kotlinx.coroutines.flow.FlowCollector

class SeparationOptionsCollector(
    private val viewModel: ChangeSeparationOptionViewModel
) : FlowCollector<List<SeparationOptionItem>?> {

    override suspend fun emit(options: List<SeparationOptionItem>?) {
        viewModel._separationOptions.value = options

        viewModel.updateSelectedSeparationPosition((viewModel.separationOptions.value ?: options)!!)
        val separationType = viewModel.currentSeparationType
        options
            ?.let {
                it.filterIsInstance<SeparationOptionItem.SeparationTracksItem>()
                    .find {
                        it.taskSeparationType == separationType
                    }?.let {
                        viewModel.selectSeparationOption(it)
                        viewModel.updateSelectedSeparationPosition(options)
                    }
            }
    }
}
