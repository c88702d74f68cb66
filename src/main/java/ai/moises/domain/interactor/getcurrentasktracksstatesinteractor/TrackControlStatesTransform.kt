/*
 * Turns a user, a track-state list and a track-change map into track control states, and returns
 * null when the user or the track list is missing; the interactor's parseTracksState does the
 * conversion.
 */
package ai.moises.domain.interactor.getcurrentasktracksstatesinteractor

import ai.moises.data.model.User
import ai.moises.ui.mixer.TrackControlState
import app.paywall.model.TrackState

class TrackControlStatesTransform(
    private val interactor: GetTaskTrackControlStatesInteractorImpl
) : suspend (User?, List<TrackState>?, Map<String, Boolean>) -> List<TrackControlState>? {

    override suspend fun invoke(
        user: User?,
        tracksMapState: List<TrackState>?,
        trackChanges: Map<String, Boolean>
    ): List<TrackControlState>? {
        // A null user or a null track list stops here with null, so parseTracksState only receives
        // non-null values.
        user ?: return null
        tracksMapState ?: return null
        return interactor.parseTracksState(user, tracksMapState, trackChanges)
    }
}
