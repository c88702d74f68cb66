/*
 * Sends a task's outdated operations for reprocessing and then records why they were outdated in
 * the adapt or update interaction tracker. Input data is built for each operation, the operations
 * that get data are passed to the task repository as one map, and true is returned only if all of
 * this completes without an exception.
 */
package ai.moises.domain.interactor.triggertaskreprocessinteractor

import adaptinteraction.AdaptInteractionTracker
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.AdaptType
import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.processor.operationinputdataprocessor.OperationInputDataProcessor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import updateinteraction.UpdateInteractionTracker

class TriggerTaskReprocessOperationInteractorImpl(
    private val dispatcher: CoroutineDispatcher,
    private val taskRepository: TaskMarker,
    private val adaptInteractionTracker: AdaptInteractionTracker,
    private val updateInteractionTracker: UpdateInteractionTracker,
    private val operationInputDataProcessor: OperationInputDataProcessor,
) {

    suspend operator fun invoke(
        playableTask: PlayableTask,
        outdatedOperations: List<Operation>,
    ): Boolean = withContext(dispatcher) {
        // Any exception from processing, the repository update or the trackers turns into a false
        // result instead of propagating.
        return@withContext kotlin.runCatching {
            // This returns straight out of withContext, so an empty list yields false without
            // calling the repository.
            if (outdatedOperations.isEmpty()) return@withContext false
            val outdatedOperationInputMap = mutableMapOf<Operation, OperationInputData>()
            outdatedOperations.forEach { operation ->
                val operationInputData =
                    operationInputDataProcessor.process(playableTask, operation)
                // Operations without input data are left out of the map, yet they still count when
                // reasons are recorded from the full list.
                if (operationInputData != null) {
                    outdatedOperationInputMap[operation] = operationInputData
                }
            }
            taskRepository.updateOperations(outdatedOperationInputMap)
            // Reasons are recorded only after the update returns normally, so a failed update
            // records nothing.
            recordOutdatedReasons(outdatedOperations)
        }.isSuccess
    }

    private fun recordOutdatedReasons(outdatedOperations: List<Operation>) {
        // Adapt takes precedence: for reasons [Update, Adapt] only the adapt type is set, and
        // shouldUpdate stays unchanged.
        if (outdatedOperations.any { it.outdatedReason == OperationOutdatedReason.Adapt }) {
            adaptInteractionTracker.adaptType.set(AdaptType.ADAPT_FREE_TO_PREMIUM)
        } else if (outdatedOperations.any { it.outdatedReason == OperationOutdatedReason.Update }) {
            updateInteractionTracker.shouldUpdate = true
        }
    }
}
