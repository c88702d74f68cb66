/*
 * Shows the selected separation type in the list and the submit button. A non-null type is mapped
 * to its index in the current options, marked as selected in the adapter and scrolled into view
 * when hidden. Submit stays enabled only while a type is selected.
 */
package ai.moises.ui.selecttracks

import ai.moises.data.model.TaskSeparationType
import ai.moises.extension.indexOfFirstOrNull
import ai.moises.extension.scrollToPositionIfHidden

class SelectedSeparationTypeObserver(private val fragment: SelectTracksFragment) :
    (TaskSeparationType?) -> Unit {
    override fun invoke(type: TaskSeparationType?) {
        type?.let {
            val selectedPosition = fragment.viewModel.run {
                separationOptionsData.value?.indexOfFirstOrNull(SelectTracksViewModelGetTaskSeparationTypePosition(it))
            }
            (fragment.viewBinding.tracksRecyclerView.adapter as SelectTracksAdapter).apply {
                // A type that is absent from the current options passes null here, which means no
                // scroll happens.
                setSelectedPosition(selectedPosition)
                selectedPosition?.let {
                    fragment.viewBinding.tracksRecyclerView.scrollToPositionIfHidden(
                        it
                    )
                }
            }
        }
        fragment.viewBinding.submitButton.isEnabled = type != null
    }
}
