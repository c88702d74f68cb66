package ai.moises.data.dao

import ai.moises.data.model.TrackStateEntity

/**
 * Extracts a list of target indices from a list of [TrackStateEntity]s based on the specified matcher.
 *
 * @param trackId The identifier of the track to target.
 */
internal class TrackIdMatcher(private val trackId: String) : (List<TrackStateEntity>) -> List<Int> {

    /**
     * Invokes the matcher and returns the list of indices for all tracks that match the specified
     * [trackId].
     *
     * @param tracksStates The list of tracks to evaluate.
     * @return A list of indices matching the criterion.
     */
    override fun invoke(tracksStates: List<TrackStateEntity>): List<Int> {
        // Collects every matching index in ascending order, not just the first. For example, ids
        // [a, b, a] with trackId a give [0, 2]. No match gives an empty list.
        return tracksStates.mapIndexedNotNull { index, trackState ->
            if (trackState.trackId == trackId) index else null
        }
    }
}
