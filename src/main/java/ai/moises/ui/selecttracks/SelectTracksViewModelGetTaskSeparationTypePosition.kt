/*
 * Predicate over option items that is true when a tracks item's separation type equals the given
 * one.
 */
package ai.moises.ui.selecttracks

import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.TaskSeparationType

internal class SelectTracksViewModelGetTaskSeparationTypePosition(
    private val trackSeparationType: TaskSeparationType?
) : (SeparationOptionItem) -> Boolean {

    override fun invoke(item: SeparationOptionItem): Boolean {
        // With a null given type, non-tracks items also match, because the safe cast yields null.
        return (item as? SeparationOptionItem.SeparationTracksItem)?.taskSeparationType == trackSeparationType
    }
}
