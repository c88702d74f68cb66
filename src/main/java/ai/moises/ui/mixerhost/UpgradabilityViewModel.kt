/*
 * Runs a song upgrade for a playable task and publishes its progress as ProcessingState LiveData.
 * applySongUpgrade first sets the state to ApplyingSeparation, using the task's current separate
 * operation. It then calls the upgrade interactor, removes the result from the play queue and sets
 * the state to finished. A separate LiveData holds the song's download state, fed by
 * onUpgradabilityStateChanged.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.ApplyingSeparation
import ai.moises.data.DownloadState
import ai.moises.data.ProcessingPhase
import ai.moises.data.ProcessingState
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.interactor.applysongupgradeinteractor.ApplySongUpgradeInteractorImpl
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.player.playqueue.operator.QueueOperatorImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UpgradabilityViewModel(
    private val taskRepository: TaskMarker,
    private val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl,
    private val applySongUpgradeInteractor: ApplySongUpgradeInteractorImpl,
    private val queueOperator: QueueOperatorImpl
) : ViewModel() {
    /**
     * Starts at pending; both read-only properties below expose this same instance.
     */
    val upgradabilityStateLiveData =
        MutableLiveData<ProcessingState>(ProcessingPhase.pending)
    val upgradabilityState: LiveData<ProcessingState> = upgradabilityStateLiveData
    // The host fragment hands the upgrade state on to its view model, and the host view model's
    // download state of the song in here.
    val applyUpgradabilityState: LiveData<ProcessingState> = upgradabilityStateLiveData
    val downloadState = MutableLiveData<DownloadState>()

    /**
     * Only records the download state; it does not touch the upgradability state.
     */
    fun onUpgradabilityStateChanged(state: DownloadState) {
        downloadState.value = state
    }

    private var isApplyingUpgrade = false

    fun applySongUpgrade(target: PlayableTask) {
        viewModelScope.launch {
            val currentState = upgradabilityStateLiveData.value
            // A second call while a separation is being applied returns here. The flag is set
            // before anything suspends, so repeated taps start only one upgrade.
            if (isApplyingUpgrade || currentState is ApplyingSeparation) return@launch
            isApplyingUpgrade = true
            try {
                // Runs before the interactor so observers see ApplyingSeparation during the
                // upgrade. It leaves the state unchanged if the task, its separate operation or
                // its separation type is missing.
                updateUpgradabilityStateByTask(target)

                // A null response skips both the queue removal and the finished state.
                applySongUpgradeInteractor(target)?.also { applyUpgradeResponseModel ->
                    queueOperator.queueRef?.get()?.removeFromQueue(applyUpgradeResponseModel)
                    upgradabilityStateLiveData.value = ProcessingPhase.finished
                }
            } finally {
                // Cleared in finally, so an exception or a cancellation does not block later
                // upgrades.
                isApplyingUpgrade = false
            }
        }
    }

    private suspend fun updateUpgradabilityStateByTask(task: PlayableTask) {
        taskRepository.getTaskById(task.taskId, null)?.also { taskModel ->
            val operation = getCurrentTaskOperationInteractor(
                taskModel.taskId.orEmpty(),
                taskModel.operations,
                SeparateOperation::class
            ) ?: return
            operation.taskSeparationType?.also { taskSeparationType ->
                upgradabilityStateLiveData.value = ApplyingSeparation(
                    taskSeparationType
                )
            }
        }
    }
}
