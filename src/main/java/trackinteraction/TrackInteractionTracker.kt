package trackinteraction

import ai.moises.data.model.StemTrack

/** The stems the user changed during the current mixer session, each counted once by its id. */
class TrackInteractionTracker {
    val mutableTrackModifiedCount: MutableMap<String, Int> = mutableMapOf()

    val trackModifiedCount: Map<String, Int>
        get() = mutableTrackModifiedCount.toMap()

    val interactedTrackIds: Set<String>
        get() = mutableTrackModifiedCount.keys

    fun trackInteracted(track: StemTrack) {
        mutableTrackModifiedCount[track.id] = (mutableTrackModifiedCount[track.id] ?: 0) + 1
    }
}
