/*
 * Sort key that puts HiFi tracks first. They key false and false sorts before true. Tracks with no
 * separation type also key false, and other tracks key true.
 */
package ai.moises.extension

import ai.moises.data.model.SeparationOptionItem

internal object SortHiFiTracksKey : Function1<SeparationOptionItem, Comparable<*>?> {

    override fun invoke(item: SeparationOptionItem): Comparable<*>? {
        return when (item) {
            is SeparationOptionItem.SeparationHeaderItem -> 0
            is SeparationOptionItem.SeparationTracksItem -> {
                val type = item.taskSeparationType
                if (type != null) !type.isHiFi() else false
            }
        }
    }
}
