/*
 * Handles values from three flows that feed the chord grid view model, and mode picks how each
 * value is read. In mode 0 the value is the current playable task. If its id matches the view
 * model's, the collector cancels the scope's running children and launches new compass position,
 * capo value and lyrics state listeners. If it does not match, it cancels them and clears every
 * selection and played mark. Mode 1 stores a capo value, and any other mode stores the lyrics
 * flag. Each write is a compare-and-set retry loop on chordsGridState, so an update made at the
 * same time is not lost to a stale copy.
 */
package ai.moises.ui.chordsgrid

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChordsGridViewModelCollector(
    val viewModel: ChordsGridViewModel,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A non-null value that is not a PlayableTask throws ClassCastException here.
                val taskId = (value as PlayableTask?)?.taskId
                // A null task matches when the view model's id is also null; children are then
                // cancelled but nothing new is launched.
                if (taskId == viewModel.playableTaskId) {
                    val task = value
                    // Cancelling first stops the previous task's listeners, so the old and new
                    // sets do not both keep writing the grid.
                    viewModel.scope.coroutineContext.cancelChildren()
                    task?.let { playableTask ->
                        viewModel.scope.launch(block = CompassPositionListener(viewModel, playableTask))
                        viewModel.scope.launch(block = CapoValueListener(viewModel))
                        viewModel.scope.launch(block = LyricsStateListener(viewModel, playableTask))
                    }
                } else {
                    // The listeners are stopped before the reset, so none of them can re-select a
                    // beat after the grid is cleared.
                    viewModel.scope.coroutineContext.cancelChildren()
                    // Each pass rebuilds the update from the latest state value and retries until
                    // compareAndSet succeeds.
                    while (true) {
                        val state = viewModel.chordsGridState.value
                        // Example: three items with one selected ChordBeat come out with every
                        // ChordBeat unselected, wasPlayed false on each item and position 0;
                        // LockBeats and other beat kinds pass through unchanged.
                        val updatedState = state.copy(
                            gridItems = state.gridItems?.map { gridItem ->
                                val compass = gridItem.compass
                                gridItem.copy(
                                    compass = compass.copy(beats = compass.beats.map { if (it is ChordBeat) it.copy(isSelected = false) else it }),
                                    wasPlayed = false
                                )
                            },
                            currentPosition = 0
                        )
                        if (viewModel.chordsGridState.compareAndSet(state, updatedState)) {
                            return
                        }
                    }
                }
            }
            1 -> {
                // Any Number is accepted and truncated to Int, so 2.7 becomes 2; a non-Number
                // throws ClassCastException.
                val capoIndex = (value as Number).toInt()
                while (true) {
                    val state = viewModel.chordsGridState.value
                    val updatedState = state.copy(capoValue = capoIndex)
                    if (viewModel.chordsGridState.compareAndSet(state, updatedState)) {
                        return
                    }
                }
            }
            else -> {
                // A null value counts as false for both flags below.
                val isLyricsEnabled = value as Boolean?
                while (true) {
                    val state = viewModel.chordsGridState.value
                    val updatedState = state.copy(
                        isLyricsEnabled = isLyricsEnabled == true,
                        isBetaLabelVisible = isLyricsEnabled == true
                    )
                    if (viewModel.chordsGridState.compareAndSet(state, updatedState)) {
                        return
                    }
                }
            }
        }
    }
}

/** The name the grid's listeners use for this collector. */
typealias ChordsGridFlowCollector = ChordsGridViewModelCollector
