/*
 * Builds the flow of chords-button states for the mixer. Invoking it resolves the current playable
 * task (its first emission) and the user id once. If either is missing, the returned flow emits a
 * single null. Otherwise each merged player settings value for that user and task passes through
 * MixerStateCollector, which sets activation from the chord flag.
 */
package ai.moises.domain.interactor.getchordsbuttonstateinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.model.PlayerSettings
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.ui.mixerhost.MixerButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

internal class GetChordsButtonStateInteractorImpl(
    private val userRepository: UserMarker,
    private val playerSettingsRepository: PlayerSettingsMarker,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
) {

    suspend operator fun invoke(): Flow<MixerButtonState?> {
        val playerSettings = getPlayerSettingsFlow()
        val flow = if (playerSettings != null) {
            // Settings are collected only when the returned flow is collected, and again on each
            // new collection. Task and user stay as they were resolved at invoke time.
            flow {
                playerSettings.collect(MixerStateCollector(this))
            }
        } else flow {
            emit(null)
        }
        return flow
    }

    private suspend fun getPlayerSettingsFlow(): Flow<PlayerSettings>? {
        val playableTask = getCurrentPlayableTaskInteractor().first()
            ?: return null

        val userId = userRepository.getCurrentUserId()
            ?: return null

        return playerSettingsRepository.getMergePlayerSettingFlow(userId, playableTask.taskId)
    }
}
