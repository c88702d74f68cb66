/*
 * Builds a predicate matching items equal to selectedSeparationTrack, which is read on each call.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.data.model.SeparationOptionItem

internal fun ChangeSeparationOptionViewModel.updateSelectedSeparationPosition(): (item: SeparationOptionItem) -> Boolean =
    { item: SeparationOptionItem -> item == selectedSeparationTrack }
