/*
 * Fetches the playable task for the task and playlist ids, then returns a copy whose tracks are
 * replaced by the list the duration interactor returns for them; every other field stays as
 * fetched. This is the innermost step of the processor chain.
 */
package ai.moises.domain.processor.playabletaskprocessor

import ai.moises.domain.interactor.getplayabletaskinteractor.GetPlayableTaskInteractorImpl
import ai.moises.domain.interactor.gettrackdurationinteractor.GetTrackDurationInteractorImpl
import ai.moises.domain.model.PlayableTask

class TracksDurationPlayableTaskProcessor(
    private val getTracksDurationInteractor: GetTrackDurationInteractorImpl,
    private val playableTaskProcessor: GetPlayableTaskInteractorImpl,
) {
    suspend fun process(
        taskId: String,
        playlistTaskId: String?,
    ): PlayableTask {
        val playableTask =
            playableTaskProcessor(
                taskId = taskId,
                playlistTaskId = playlistTaskId,
            )
        val playableTracks = getTracksDurationInteractor(playableTask.tracks)
        return playableTask.copy(
            tracks = playableTracks,
        )
    }
}
