package ai.moises.data.dao

import ai.moises.data.model.TrackStateEntity
import ai.moises.data.model.TrackType

/**
 * Extracts a list of target indices from a list of [TrackStateEntity]s based on the specified matcher.
 *
 * @param trackType The [TrackType] of the track to target.
 */
internal class TrackTypeMatcher(private val trackType: TrackType) : (List<TrackStateEntity>) -> List<Int> {

    /**
     * Invokes the matcher and returns the list of indices for all tracks that match the specified
     * [trackType].
     *
     * @param tracksStates The list of tracks to evaluate.
     * @return A list of indices matching the criterion.
     */
    override fun invoke(tracksStates: List<TrackStateEntity>): List<Int> {
        // Returns all indices whose type equals trackType, in ascending order. For example, types
        // [X, Y, X] targeting X give [0, 2]. An empty or unmatched list gives an empty result.
        return tracksStates.mapIndexedNotNull { index, trackState ->
            if (trackState.trackType == trackType) index else null
        }
    }
}
