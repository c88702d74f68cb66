/*
 * Runs the migrate step on the given dispatcher, then adjusts the mixer's stored duration and trim
 * end. The adjustment happens only when the stored duration is nonzero and the trim ends exactly
 * there. Both values are then set to the duration of the first stem track that has a nonzero
 * duration; in every other case the mixer state stays as it was.
 */
package ai.moises.domain.processor.playabletaskprocessor

import ai.moises.data.model.StemTrack
import ai.moises.data.repository.mixerrepository.MixerRepositoryObserver
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ai.moises.data.model.MixerStateEntity

class MixerDurationMigrationPlayableTaskProcessor(
    private val dispatcher: CoroutineDispatcher,
    private val playableTaskProcessor: MigratePlayableTaskProcessor,
    private val mutableMixerRepository: MixerRepositoryObserver,
) {
    suspend fun process(taskId: String, playlistTaskId: String?): PlayableTask =
        withContext(dispatcher) {
            playableTaskProcessor.process(taskId, playlistTaskId).also {
                mutableMixerRepository.getMixerState(it)?.run {
                    // Only migrate when the trim ends exactly at the stored duration
                    if (duration != 0L && trim.end == duration) {
                        migrateDurationAndTrim(it, this)
                    }
                }
            }
        }

    /**
     * Public, so it can also be called directly. It does nothing when no stem track has a nonzero
     * duration. Example: the trim end and stored duration are both 180000 and the first stem lasts
     * 182000, so both become 182000.
     */
    suspend fun migrateDurationAndTrim(
        task: PlayableTask,
        mixerState: MixerStateEntity,
    ) {

        // Duration of the first stem track that has a known duration
        val duration =
            task.tracks.firstOrNull { it is StemTrack && it.duration != 0L }?.duration
                ?: return

        mutableMixerRepository.also {
            it.updateDuration(task, duration)
            it.updateTrim(mixerState.trim.withEnd(duration), task)
        }
    }
}
