/*
 * Builds the audio mix requests for export and keeps two lists: one for individual tracks and one
 * for the combined mix. Each setup method fills its list in a viewModelScope coroutine. A list
 * stays null until that coroutine finishes, and it is also set to null when no request survives
 * the filter. Both lists drop requests whose first config is muted or deactivated. The mixed list
 * uses the task's regular requests unless the task has no non-metronome track left unblocked. In
 * that case it builds the requests one track at a time.
 */
package ai.moises.ui.mixexport

import ai.moises.audiomixer.AudioMixRequest
import ai.moises.data.model.TrackType
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.domain.interactor.getblockedtrackidsinteractor.GetBlockedTrackIdsInteractor
import ai.moises.domain.interactor.gettaskaudiomixrequestsinteractor.GetTaskAudioMixRequestsInteractor
import ai.moises.domain.interactor.gettrackaudiomixrequestinteractor.GetTrackAudioMixRequestInteractor
import ai.moises.domain.model.PlayableTask
import ai.moises.player.mixer.operator.MixerOperator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class MixExportViewModel(
    internal val mixerOperator: MixerOperator,
    private val getTaskAudioMixRequestsInteractor: GetTaskAudioMixRequestsInteractor,
    private val mixerRepository: MixerRepositoryCallbacks,
    private val getTrackAudioMixRequestInteractor: GetTrackAudioMixRequestInteractor,
    private val getBlockedTrackIdsInteractor: GetBlockedTrackIdsInteractor,
) : ViewModel() {

    var individualMixRequests: List<AudioMixRequest>? = null
        private set

    var mixedMixRequests: List<AudioMixRequest>? = null
        private set

    internal lateinit var playableTask: PlayableTask

    internal fun setupIndividualAudioMixRequest(playableTask: PlayableTask) {
        viewModelScope.launch {
            val taskMixRequests = getTaskAudioMixRequestsInteractor.getMetronomeAudioMixerRequests(playableTask)
                .filter { taskMixRequest ->
                    val trackConfig = taskMixRequest.audiosMixConfigs.first()
                    trackConfig.volume > 0f && trackConfig.isActivated
                }
            individualMixRequests = taskMixRequests.takeUnless(List<AudioMixRequest>::isEmpty)
        }
    }

    internal fun setupMixedAudioMixRequest(playableTask: PlayableTask) {
        viewModelScope.launch {
            val blockedTrackIds = getBlockedTrackIdsInteractor()
            // Falls back to per-track requests when every non-metronome track is blocked
            val taskMixRequests = (playableTask.takeIf { task ->
                task.tracks.filterNot { it.type == TrackType.Metronome }.run {
                    // Example: with tracks vocals, drums and metronome and only drums blocked,
                    // vocals is unblocked, so the regular path runs. If both vocals and drums are
                    // blocked, or the task has only a metronome track, the code falls back.
                    isNotEmpty() && any { blockedTrackIds.contains(it.id).not() }
                }
            }?.let {
                getTaskAudioMixRequestsInteractor.getMetronomeAudioMixerRequests(it)
            } ?: getMixedAudioMixRequestWithBlockedTracks(playableTask))
                .filter { taskMixRequest ->
                    val trackConfig = taskMixRequest.audiosMixConfigs.first()
                    trackConfig.volume > 0f && trackConfig.isActivated
                }
            mixedMixRequests = taskMixRequests.takeUnless(List<AudioMixRequest>::isEmpty)
        }
    }

    private suspend fun getMixedAudioMixRequestWithBlockedTracks(
        task: PlayableTask,
    ): List<AudioMixRequest> = task.tracks.mapNotNull {
        // Metronome tracks get their request from the track interactor. Every other track wraps
        // its single repository config, and a track with no config is dropped by mapNotNull.
        if (it.type == TrackType.Metronome) {
            getTrackAudioMixRequestInteractor(
                task = task,
                track = it,
            )
        } else {
            mixerRepository.getAudioMixConfig(
                track = it,
            )?.let { audioMixConfig ->
                AudioMixRequest(
                    audiosMixConfigs = listOf(audioMixConfig),
                )
            }
        }
    }
}
