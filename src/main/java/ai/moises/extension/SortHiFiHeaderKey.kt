/*
 * Sort key that places header items, keyed -1, ahead of track items, keyed 0. Tracks all tie, so a
 * stable sort keeps their relative order.
 */
package ai.moises.extension

import ai.moises.data.model.SeparationOptionItem

internal object SortHiFiHeaderKey : Function1<SeparationOptionItem, Comparable<*>?> {

    override fun invoke(item: SeparationOptionItem): Comparable<*>? {
        return when (item) {
            is SeparationOptionItem.SeparationHeaderItem -> -1
            is SeparationOptionItem.SeparationTracksItem -> 0
        }
    }
}
