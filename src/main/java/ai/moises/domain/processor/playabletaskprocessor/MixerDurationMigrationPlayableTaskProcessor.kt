package ai.moises.domain.processor.playabletaskprocessor

import ai.moises.data.repository.mixerrepository.MixerRepository
import ai.moises.domain.model.PlayableTask
import dispatcher.DispatcherProvider
import kotlinx.coroutines.withContext
import app.paywall.model.MixerState

internal class MixerDurationMigrationPlayableTaskProcessor(
    private val dispatcher: DispatcherProvider,
    private val playableTaskProcessor: MigratePlayableTaskProcessor,
    private val mutableMixerRepository: MixerRepository
) {
    internal suspend fun process(taskId: String, playlistId: String): PlayableTask =
        withContext(dispatcher) {
            playableTaskProcessor.process(taskId, playlistId).also {
                // A zero duration is skipped, so the trim end can never be pulled down to -1.
                mutableMixerRepository.getMixerState(it).run {
                    // Only migrate when the trim ends exactly at the stored duration
                    if (duration != 0L && trim.end == duration) {
                        migrateDurationAndTrim(it, this)
                    }
                }
            }
        }

    private suspend fun migrateDurationAndTrim(task: PlayableTask, mixerState: MixerState) {
        // Duration 5000 with trim end 5000 gives end 4999; a second run then no longer matches
        // trim.end == duration.
        val newTrimLimit = mixerState.duration - 1
        val newTrim = mixerState.trim.copy(end = newTrimLimit)
        mutableMixerRepository.setTrim(task, newTrim)
    }
}
