/*
 * Works out which track ids go together with a given track. It reads the blocked ids, looks up the
 * track's role in the mixer's current state, and returns the track first. The blocked ids follow
 * only when that role is Other, Accompaniment or OtherDrums.
 */
package ai.moises.domain.interactor.getattatchedtrackidsinteractor

import ai.moises.data.model.TrackRole
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.domain.interactor.getblockedtrackidsinteractor.GetBlockedTrackIdsInteractorImpl

class GetAttachedTrackIdsInteractorImpl(
    private val mixerRepository: MixerRepositoryCallbacks,
    private val getBlockedTrackIdsInteractor: GetBlockedTrackIdsInteractorImpl,
) {

    @Suppress("ComplexCondition")
    suspend operator fun invoke(trackId: String): List<String> {
        val blockedTrackIds = getBlockedTrackIdsInteractor()

        var trackSelected: TrackRole? = null
        val flow = (mixerRepository as MixerRepositoryImpl).getMixerStateFlow()
        // Only the flow's current value is read, so a missing flow, state or track leaves the role
        // null, and then no blocked ids are added.
        flow?.value?.tracksStates?.firstOrNull { it.trackId == trackId }?.let {
            trackSelected = it.trackRole
        }
        // A blocked track gets no list at all. Past this line the track is never among the blocked
        // ids, so it cannot appear twice in the result.
        if (trackId in blockedTrackIds) return emptyList()

        val attachedIds = mutableSetOf<String>()
        val shouldAddAttached = trackSelected == TrackRole.Other ||
            trackSelected == TrackRole.Accompaniment ||
            trackSelected == TrackRole.OtherDrums

        if (shouldAddAttached) {
            attachedIds.addAll(blockedTrackIds)
        }
        // Example: track "a" with role Other and blocked ids ["b", "c"] gives ["a", "b", "c"]. The
        // set keeps the blocked ids in insertion order.
        return attachedIds.toMutableList().also { it.add(0, trackId) }
    }
}
