package ai.moises.domain.processor.playabletaskprocessor

import ai.moises.domain.interactor.gettrackdurationinteractor.GetTrackDurationInteractorImpl
import ai.moises.domain.model.PlayableTask
import provider.PlayableTaskProvider

class TracksDurationPlayableTaskProcessor(
    private val getTracksDurationInteractor: GetTrackDurationInteractorImpl,
    private val playableTaskProcessor: PlayableTaskProvider,
) {
    suspend fun process(
        playlistTaskId: String,
        taskId: String,
    ): PlayableTask {
        // Innermost step of the chain: the task is loaded here, then its tracks get their
        // durations.
        val playableTask =
            playableTaskProcessor.interactor(
                playlistTaskId = playlistTaskId,
                taskId = taskId,
            )
        val playableTracks = getTracksDurationInteractor(playableTask.tracks)
        // Only the tracks are replaced; every other field stays as loaded.
        return playableTask.copy(
            tracks = playableTracks,
        )
    }
}
