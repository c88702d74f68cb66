package ai.moises.domain.interactor.gettaskaudiomixrequestsinteractor

import ai.moises.audiomixer.AudioMixRequest
import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.Track
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.domain.interactor.gettrackaudiomixrequestinteractor.GetTrackAudioMixRequestInteractorImpl
import ai.moises.domain.model.PlayableTask

class GetTaskAudioMixRequestsInteractorImpl (val mixerRepository: MixerRepositoryCallbacks,
                                             private val getTrackAudioMixRequestInteractor: GetTrackAudioMixRequestInteractorImpl,
) {

    /**
     * @param task               The tracks of this task will be used to compose the [AudioMixRequest] list.
     * @param selectedTasks      The tracks whose [AudioMixRequest]s will be returned; requests without mix configs are skipped.
     * @return                   The [AudioMixRequest] list of the given tracks.
     */
    suspend fun getAudioMixerRequests(task: PlayableTask, selectedTasks: ArrayList<Track>): List<AudioMixRequest> =
        ArrayList<AudioMixRequest>().apply {
            // The result keeps the order of selectedTasks. Tracks whose request has no mix configs
            // are dropped, so the list may be shorter or empty.
            selectedTasks.forEach {
                val audioMixRequest = getTrackAudioMixRequestInteractor(task, it)
                audioMixRequest.takeIf { it.audiosMixConfigs.isNotEmpty() }?.let(::add)
            }
        }

    /**
     * @param task               The tracks of this task will be used to compose the [AudioMixRequest] list.
     * @return                   The [AudioMixRequest] list of the non-metronome tracks plus the metronome track of the selected signature.
     */
    suspend fun getMetronomeAudioMixerRequests(task: PlayableTask): List<AudioMixRequest> {
        val taskTracks = task.tracks
        // Example: tracks [vocals, drums, metronome 4/4, metronome 3/4] with 3/4 selected give
        // [vocals, drums, metronome 3/4]. With no selected or matching signature, every metronome
        // track is dropped. The kept metronome always goes last.
        val selectedTracks = taskTracks
            .filterIsInstance<MetronomeTrack>()
            .let { tracks ->
                // All tracks of the task except the metronome tracks.
                val otherTracks = taskTracks.minus(tracks.toSet())
                // Currently selected metronome signature, if any.
                val selectedSignature = mixerRepository.getMetronomeSignatureFlow()?.value
                // Only the first metronome track with the selected signature is kept.
                val selectedMetronome = tracks.firstOrNull {
                    selectedSignature == it.signature
                }
                // Keep only the metronome track matching the selected signature.
                otherTracks.plus(listOfNotNull(selectedMetronome))
            }
        return getAudioMixerRequests(task, ArrayList(selectedTracks))
    }
}
