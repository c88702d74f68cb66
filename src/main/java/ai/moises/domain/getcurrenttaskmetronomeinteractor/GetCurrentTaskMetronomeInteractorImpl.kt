/*
 * Builds a Metronome for the task that is currently playable. It reads the first emission of the
 * current task and requires a metronome operation on it. It then resolves that operation's tracks
 * to stored stem tracks with durations and pairs them with a BPM value. All of this work runs on
 * the injected dispatcher. Null is returned when no task is current or when the task has no
 * metronome operation.
 */
package ai.moises.domain.getcurrenttaskmetronomeinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.model.Metronome
import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.operations.BPMOperation
import ai.moises.data.model.operations.LegacyBPMOperation
import ai.moises.data.model.operations.MetronomeOperation
import ai.moises.data.repository.trackrepository.TrackRepository
import ai.moises.domain.interactor.gettrackdurationinteractor.GetTrackDurationInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GetCurrentTaskMetronomeInteractorImpl(
    private val dispatcher: CoroutineDispatcher,
    private val trackRepository: TrackRepository,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val getTrackDurationInteractor: GetTrackDurationInteractor,
) {

    /** The name most callers use for [invoke]. */
    suspend fun getMetronome(): Metronome? = invoke()

    suspend operator fun invoke(): Metronome? {
        return withContext(dispatcher) {
            val playableTask = getCurrentPlayableTaskInteractor().first()
            playableTask?.let {
                // Without a metronome operation the whole let yields null, so invoke returns no
                // Metronome at all.
                val metronomeOperation =
                    it.operations.filterIsInstance<MetronomeOperation>().firstOrNull()
                        ?: return@let null

                // Both BPM forms are read, and the legacy one takes precedence when the Metronome
                // is built below.
                val bpmLegacy = it.operations.filterIsInstance<LegacyBPMOperation>().firstOrNull()
                val bpm = it.operations.filterIsInstance<BPMOperation>().firstOrNull()

                val metronomeTracks = withContext(dispatcher) {
                    // Each track is swapped for the repository's stem track with its file when one
                    // exists. Otherwise the track is kept as is.
                    metronomeOperation.metronomeTracks?.let { tracks ->
                        tracks.map { audioTrack ->
                            trackRepository.getStemTrackWithFileIfExists(audioTrack) ?: audioTrack
                        }.filterIsInstance<MetronomeTrack>()
                            .also { tracks ->
                                if (tracks.size != metronomeOperation.metronomeTracks?.size) {
                                    // This return leaves only the tracks let. If any resolved
                                    // track is not a MetronomeTrack, the Metronome is still built,
                                    // but with null tracks.
                                    return@let null
                                }
                            }.run {
                                // Durations are filled in by the duration interactor. If it
                                // returns null, the tracks are also left null.
                                getTrackDurationInteractor.invoke(this)
                                    ?.filterIsInstance<MetronomeTrack>()
                            }
                    }
                }

                Metronome((bpmLegacy?.bpm ?: bpm?.bpm?.value)?.toInt(), metronomeTracks)
            }
        }
    }

}
