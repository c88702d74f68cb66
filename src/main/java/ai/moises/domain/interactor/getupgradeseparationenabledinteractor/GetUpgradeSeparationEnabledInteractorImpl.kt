/*
 * Emits a feature state for upgrading the separation of the current playable task, recomputed
 * whenever that task or the upgradability download state changes. The public flow combines both
 * sources and maps a missing task to UNAVAILABLE. Otherwise a rule chain checks separation type,
 * task type and demo status in that order. For demo tasks, the task's separate operations are
 * loaded from the repository and compared with the premium separation types.
 */
package ai.moises.domain.interactor.getupgradeseparationenabledinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.DownloadPhase
import ai.moises.data.DownloadState
import ai.moises.data.FeatureAccess
import ai.moises.data.FeatureState
import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.SeparationOptions
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.interactor.getoperationstateinteractor.GetOperationStateInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

internal class GetUpgradeSeparationEnabledInteractorImpl(
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val taskRepository: TaskMarker,
    private val getUpgradabilityStateInteractor: GetOperationStateInteractorImpl
) {

    operator fun invoke(): Flow<FeatureState> = flow {
        // combine emits nothing until both sources have emitted once; after that, each new value
        // from either source triggers a recomputation.
        combine(
            getCurrentPlayableTaskInteractor(),
            getUpgradabilityStateInteractor()
        ) { currentTask, upgradabilityState ->
            currentTask?.let { calculateFeatureState(it, upgradabilityState) } ?: FeatureAccess.UNAVAILABLE
        }.collect { emit(it) }
    }

    private suspend fun calculateFeatureState(
        currentTask: PlayableTask,
        upgradabilityState: DownloadState
    ): FeatureState =
        when {
            // The order of checks matters: a Custom separation returns PREMIUM even for a
            // JamSession task, which would otherwise be UNAVAILABLE.
            currentTask.separationType == TaskSeparationType.Custom -> FeatureAccess.PREMIUM
            currentTask.type == PlayableTaskType.Branded -> FeatureAccess.PREMIUM
            currentTask.type == PlayableTaskType.JamSession -> FeatureAccess.UNAVAILABLE
            else ->
                when {
                    // Only an ENABLED result becomes READY, and only while the upgradability state
                    // is DownloadPhase.started; PREMIUM and UNAVAILABLE pass through unchanged.
                    currentTask.isDemo -> isDemoAvailable(currentTask)
                    else -> FeatureAccess.ENABLED
                }.let { if (it == FeatureAccess.ENABLED && upgradabilityState == DownloadPhase.started) FeatureAccess.READY else it }
        }

    // A demo task is only enabled when it already holds every premium separation
    suspend fun isDemoAvailable(currentTask: PlayableTask): FeatureState {
        // If no stored task is found, the result is UNAVAILABLE instead of PREMIUM.
        val task = taskRepository.getTaskById(currentTask.taskId, null)
        return task?.let {
            // Only SeparationTracksItem entries count. For example, premium types [A, B] against
            // operations [A] give PREMIUM, while [A, B, A] gives ENABLED, because duplicates don't
            // matter to containsAll.
            val premiumOptionItems = SeparationOptions.premiumSupportedTaskSeparationTypes.filterIsInstance<SeparationOptionItem.SeparationTracksItem>()
                .map { item -> item.taskSeparationType }
            val taskOperations = task.operations.filterIsInstance<SeparateOperation>().map { operation -> operation.taskSeparationType }
            if (taskOperations.containsAll(premiumOptionItems)) FeatureAccess.ENABLED else FeatureAccess.PREMIUM
        } ?: FeatureAccess.UNAVAILABLE
    }
}
