package ai.moises.domain.processor.playabletaskprocessor

import ai.moises.data.repository.mixerrepository.MixerRepository
import ai.moises.domain.model.PlayableTask
import dispatcher.DispatcherProvider
import kotlinx.coroutines.withContext

internal class MigratePlayableTaskProcessor(
    private val dispatcher: DispatcherProvider,
    private val playableTaskProcessor: UpdatePlayableTaskTypeProcessor,
    private val migrateTrimRepository: MigrateTrimMixerRepository,
    private val migrateDurationRepository: MigrateDurationMixerRepository,
    private val mutableMixerRepository: MixerRepository
) {
    internal suspend fun process(taskId: String, playlistId: String): PlayableTask {
        return migrateDurationAndTrim(playableTask = playableTaskProcessor.process(taskId, playlistId))
    }

    /**
     * Mixer state is fetched only after the duration and trim migrations, so trim is applied to
     * track states from migrated values. The task is returned unchanged.
     */
    private suspend fun migrateDurationAndTrim(playableTask: PlayableTask): PlayableTask {
        withContext(dispatcher) {
            migrateDurationRepository.migrateMixerState(playableTask)
            migrateTrimRepository.migrateTrimForPlayableTask(playableTask)
            mutableMixerRepository.getMixerState(playableTask).applyTrimInTrackStates()
        }
        return playableTask
    }
}
