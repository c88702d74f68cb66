/*
 * Decides whether export is blocked for a playable task, either at once from task flags and
 * ownership or as a flow that is recomputed from mixer state. invoke returns null for a blank task
 * id, a single true for tasks blocked up front, and otherwise a cold flow that combines mixer
 * state with the current user. The metronome track duration is cached in a field and shared by
 * later calls on the same instance.
 */
package ai.moises.domain.interactor.getshouldblockexportforuserinteractorimpl

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.TrackType
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.getcurrenttaskmetronomeinteractor.GetCurrentTaskMetronomeInteractorImpl
import ai.moises.domain.interactor.gethasaccesstomixerpremiumcontentinteractor.GetHasAccessToMixerPremiumContentInteractorImpl
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.domain.interactor.getisplaybackpastfreecontentlimitinteractor.GetIsPlaybackPastFreeContentLimitInteractorImpl
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import app.paywall.model.MixerState

class GetShouldBlockExportForUserInteractorImpl(
    private val dispatcher: DispatcherProvider,
    private val mixerRepository: MixerRepositoryCallbacks,
    private val userRepository: UserMarker,
    private val getIsPlaybackPositionPremiumInteractor: GetIsPlaybackPastFreeContentLimitInteractorImpl,
    private val hasAccessToMixerPremiumContentInteractor: GetHasAccessToMixerPremiumContentInteractorImpl,
    private val getCurrentTaskMetronomeInteractor: GetCurrentTaskMetronomeInteractorImpl,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor
) {

    /**
     * Null means the duration has not been looked up yet. After the first lookup it holds the
     * result for the life of the instance, even when that result is -1.
     */
    private var metronomeTrackDuration: Long? = null

    suspend operator fun invoke(task: PlayableTask): Flow<Boolean>? {
        if (!getIsValidTask(task.taskId)) {
            return null
        }

        // Jam sessions are never blocked here. For other tasks the checks run in order, so a task
        // that is both a demo and a record is blocked.
        val shouldBlockExport = if (task.type != PlayableTaskType.JamSession) {
            when {
                task.isDemo -> true
                task.isRecord -> false
                else -> shouldBlockExportByOwnership(task)
            }
        } else {
            false
        }

        return if (shouldBlockExport) {
            flowOf(true)
        } else {
            createBlockedExportFlow(task)
        }
    }

    /**
     * The blank check runs on the injected dispatcher. Both "" and "  " count as invalid.
     */
    private suspend fun getIsValidTask(taskId: String): Boolean = withContext(dispatcher) {
        taskId.isNotBlank()
    }

    private suspend fun getAllowGuestExport(): Boolean {
        // A null config value falls back to the flag's default.
        return getFeatureConfigAsyncInteractor(AppFeatureConfig.AllowSetlistGuestExport)
            ?: AppFeatureConfig.AllowSetlistGuestExport.defaultValue
    }

    private suspend fun getMetronomeTrackDuration(): Long {
        // The -1 fallback is cached too, so a missing metronome is never looked up again on this
        // instance.
        return metronomeTrackDuration ?: let {
            getCurrentTaskMetronomeInteractor.getMetronome()
                ?.tracks
                ?.firstOrNull()
                ?.duration
                ?: -1L
        }.also {
            metronomeTrackDuration = it
        }
    }

    private suspend fun shouldBlockExportByOwnership(task: PlayableTask): Boolean {
        // Blocks only when guest export is disabled and the user is not the owner.
        return !getAllowGuestExport() && !task.isOwner
    }

    private fun createBlockedExportFlow(task: PlayableTask): Flow<Boolean> = flow {
        // If the mixer state flow is null, the returned flow completes without emitting anything.
        createFlow(task)?.let { emitAll(it) }
    }

    private suspend fun createFlow(task: PlayableTask): Flow<Boolean>? {
        val mixerStateFlow = mixerRepository.getMixerStateFlow() ?: return null
        val userFlow = userRepository.getCurrentUserAsFlow()

        // The user value is ignored. A user emission only triggers the check to run again against
        // the latest mixer state.
        return combine(mixerStateFlow, userFlow) { mixerState, _ ->
            // Without a mixer state there is no track to export, so export stays blocked.
            mixerState ?: return@combine true
            parseMixerStateToShouldBlockState(mixerState, task)
        }
    }

    // Export is blocked unless some enabled, audible track may be exported
    private suspend fun parseMixerStateToShouldBlockState(
        mixerState: MixerState,
        task: PlayableTask
    ): Boolean {
        mixerState.tracksStates.forEach { trackState ->
            val ignoreDisabled = trackState.isActivated.not()
            // Only an exact 0f volume counts as silent.
            val ignoreZeroGainState = trackState.volume == 0f

            if (ignoreDisabled || ignoreZeroGainState) {
                return@forEach
            }

            val isMetronome = trackState.type == TrackType.Metronome
            // The metronome check runs only for metronome tracks, thanks to the short-circuiting
            // &&.
            val allowMetronomeExport = isMetronome && shouldAllowMetronomeExport(
                mixerState.trim,
                task
            )

            // The first audible non-metronome track unblocks export. An allowed metronome track
            // does the same.
            if (isMetronome.not() || allowMetronomeExport) {
                return false
            }
        }
        // Reached when the track list is empty, when every track is disabled or silent, or when no
        // metronome track passed its check.
        return true
    }

    private suspend fun shouldAllowMetronomeExport(
        region: TimeRegion,
        task: PlayableTask
    ): Boolean {
        val hasRegionLargerThanMetronomeLength = region.run {
            // With a cached -1, any duration of 0 or more exceeds it, so metronome export is
            // refused. For example, a trim of 90000 against a metronome of 80000 also gives false.
            duration > getMetronomeTrackDuration()
        }

        if (hasRegionLargerThanMetronomeLength) {
            return false
        }

        val shouldCheckPremium = hasAccessToMixerPremiumContentInteractor(task).not()
        // The limit applies only to users without premium mixer access. Without access, a trim of
        // 70000 is refused and 50000 is allowed. With access, any trim that fits within the
        // metronome length is allowed.
        val hasRegionLongerThanOneMinute = region.duration > 60000

        return when {
            shouldCheckPremium && hasRegionLongerThanOneMinute -> false
            else -> true
        }
    }
}
