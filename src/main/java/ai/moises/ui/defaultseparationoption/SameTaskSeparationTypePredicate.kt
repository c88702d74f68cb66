/*
 * A predicate that accepts a track item when its taskSeparationType equals that of the item given
 * at construction.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.data.model.SeparationOptionItem

class SameTaskSeparationTypePredicate(
    private val separationTracksItem: SeparationOptionItem.SeparationTracksItem
) : (SeparationOptionItem.SeparationTracksItem) -> Boolean {
    override fun invoke(item: SeparationOptionItem.SeparationTracksItem): Boolean {
        return item.taskSeparationType == separationTracksItem.taskSeparationType
    }
}
