package ai.moises.domain.interactor.gettrackdurationinteractor

import ai.moises.data.model.LocalTrack
import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.StemTrack
import ai.moises.data.model.TaskTrack
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl

class GetTrackDurationInteractorImpl internal constructor(
    private val trackRepository: TrackRepositoryImpl
) {

    /**
     * Returns copies of [tracks] with their durations filled in. The first stem
     * and the first metronome duration fetched are reused for the other stems
     * and metronomes; other task tracks are fetched one by one.
     */
    suspend operator fun invoke(tracks: List<LocalTrack>): List<LocalTrack> {
        // A null result is stored too, so the next stem still sees null and fetches again; only a
        // non-null duration is reused.
        var sharedStemDuration: Long? = null
        var sharedMetronomeDuration: Long? = null

        // map runs in list order, so the first stem or metronome in the list sets the duration the
        // later ones reuse.
        return tracks.map { track ->
            val duration: Long = when (track) {
                is StemTrack -> sharedStemDuration ?: run {
                    // Tracks that are not TaskTracks are never fetched and get 0.
                    val fetched = (track as? TaskTrack)
                        ?.let { trackRepository.getTrackDuration(it) }
                    sharedStemDuration = fetched
                    fetched ?: 0L
                }
                is MetronomeTrack -> sharedMetronomeDuration ?: run {
                    val fetched = (track as? TaskTrack)
                        ?.let { trackRepository.getTrackDuration(it) }
                    sharedMetronomeDuration = fetched
                    fetched ?: 0L
                }
                else -> (track as? TaskTrack)
                    ?.let { trackRepository.getTrackDuration(it) } ?: 0L
            }
            track.copy(duration = duration)
        }
    }
}
