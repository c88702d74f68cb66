/*
 * Predicate over TrackStateEntity that matches entries with a blank trackId whose type equals the
 * given track's type.
 */
package ai.moises.data.sharedpreferences

import ai.moises.data.model.Track
import ai.moises.data.model.TrackStateEntity

private class TrackStateMatcher(private val track: Track) : (TrackStateEntity) -> Boolean {
    override fun invoke(it: TrackStateEntity): Boolean {
        return it.trackId.isBlank() && it.type == track.type
    }
}
