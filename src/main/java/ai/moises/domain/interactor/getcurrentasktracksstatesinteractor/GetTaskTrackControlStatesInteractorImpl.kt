/*
 * Builds a stream of per-track control states for the mixer screen of a playable task.
 * createTracksStateFlow combines the current user, the mixer's track states and the solo map. Each
 * combined emission goes through parseTracksState, which reads the task held in the shared task
 * field. observeTrackStates stores that task before collecting, so until it does, every emission
 * is null. Whether a track is blocked is decided by its role through the blocked-roles interactor.
 */
package ai.moises.domain.interactor.getcurrentasktracksstatesinteractor

import ai.moises.data.model.TrackRole
import ai.moises.data.model.TrackType
import ai.moises.data.model.User
import ai.moises.data.repository.chordnotationrepository.ChordNotationFlow
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.interactor.getuserblockedtrackrolesinteractor.GetUserBlockedTrackRolesInteractorImpl
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.mixer.TrackControlState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import app.paywall.model.TrackState

class GetTaskTrackControlStatesInteractorImpl(
    internal val dispatcher: CoroutineDispatcher,
    internal val userRepository: UserMarker,
    internal val mixerRepository: MixerRepositoryCallbacks,
    private val getUserBlockedTrackRolesInteractor: GetUserBlockedTrackRolesInteractorImpl,
    internal val getNewPaywallMobileInteractor: GetNewPaywallMobileInteractor
) {

    /**
     * Set by observeTrackStates and read on every combined emission; while it is null,
     * parseTracksState yields null.
     */
    internal var task: PlayableTask? = null

    // Combines the current user, the mixer's track states and the solo states; null when the mixer has no flows yet
    internal suspend fun createTracksStateFlow(): Flow<List<TrackControlState>?>? {
        return combine(
            (userRepository as UserRepositoryImpl).getCurrentUserAsFlow(),
            ChordNotationFlow((mixerRepository as MixerRepositoryImpl).mixerStateFlow ?: return null, 2) as Flow<List<TrackState>?>,
            mixerRepository.getTrackChangesFlow() ?: return null,
            ::parseTracksState
        )
    }

    internal suspend fun parseTracksState(
        user: User?,
        tracksState: List<TrackState>?,
        soloMap: Map<String, Boolean>
    ): List<TrackControlState>? {
        val task = task ?: return null
        // No signed-in user or no track states yet gives null as well.
        if (user == null || tracksState == null) return null
        // Metronome tracks are dropped, so a task with no tracks, or with only a metronome, gives
        // null.
        val tracks = task.tracks.filterNot { it.type == TrackType.Metronome }.takeIf { it.isNotEmpty() } ?: return null

        val trackIds = tracks.map { it.id }
        // Keeps only states whose trackId belongs to a remaining task track; a track missing from
        // soloMap counts as not soloed.
        val tracksStateResult = tracksState
            .filter { trackIds.contains(it.trackId) }
            .map {
                TrackControlState(
                    it,
                    getIsTrackRoleBlocked(user, task, it.trackRole),
                    soloMap[it.trackId] ?: false,
                    false
                )
            }

        // Both sorts are stable, so the second sets the main order and the first breaks ties:
        // tracks with effects changes come first, and within each group unblocked tracks come
        // before blocked ones. For example, [blocked+effects, free, free+effects] becomes
        // [free+effects, blocked+effects, free].
        return tracksStateResult
            .sortedBy { it.isBlocked }
            .sortedBy { !it.hasEffectsChanges }
    }

    suspend fun getIsTrackRoleBlocked(
        user: User,
        task: PlayableTask,
        role: TrackRole?
    ): Boolean {
        // True only when the role appears in the list of roles blocked for this user and task.
        return getUserBlockedTrackRolesInteractor(user, task).contains(role)
    }

    fun observeTrackStates(task: PlayableTask): Flow<List<TrackControlState>?> = flow {
        // With no mixer flows, the returned flow completes without emitting.
        val flow = createTracksStateFlow() ?: return@flow
        // Only the first task given is stored; later calls with another task keep using it.
        if (this@GetTaskTrackControlStatesInteractorImpl.task == null) {
            this@GetTaskTrackControlStatesInteractorImpl.task = task
        }

        flow.collect {
            emit(it)
        }
    }

    /** The form the mixer's view model calls: the track states of [task]. */
    operator fun invoke(task: PlayableTask): Flow<List<TrackControlState>?> = flow(TrackStatesFlowBlock(this, task))
}
