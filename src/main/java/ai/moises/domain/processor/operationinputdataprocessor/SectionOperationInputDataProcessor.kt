/*
 * Builds input data for a sections operation from the beats path of the task's latest completed
 * beat-chords operation, and passes other operation types to an optional fallback processor. The
 * task is fetched by id from the repository. A missing task, no completed beat-chords run, a null
 * beats path or a factory result that is not a segmentation input each give null.
 */
package ai.moises.domain.processor.operationinputdataprocessor

import app.operation.input.OperationInputFactory
import app.operation.input.SegmentationOperationInput

import ai.moises.data.model.OperationStatus
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.model.PlayableTask


class SectionOperationInputDataProcessor(
    private val operationInputCreatorFactory: OperationInputFactory,
    private val taskRepository: TaskMarker,
    private val fallbackProcessor: OperationInputDataProcessor?
) : OperationInputDataProcessor {

    override suspend fun process(
        task: PlayableTask,
        operation: Operation
    ): OperationInputData? {
        if (operation !is SectionsOperation) {
            // With no fallback configured, operation types this processor does not handle return
            // null.
            return fallbackProcessor?.process(task, operation)
        }

        val getTaskResult = task.let { it.taskId }
            .let { taskRepository.getTaskById(it, null) } ?: return null
        // The last completed entry in list order is used, and runs that have not completed are
        // skipped.
        val lastChordsOperation = getTaskResult.operations
            .filterIsInstance<BeatChordsOperation>()
            .lastOrNull { it.status == OperationStatus.Completed }

        val beatsPath = lastChordsOperation?.beatsPath ?: return null

        val createInput = operationInputCreatorFactory.create(OperationInputType.Section)
        return if (createInput is SegmentationOperationInput) {
            createInput.beatsPath = beatsPath
            createInput.createInputData()
        } else {
            null
        }
    }
}
