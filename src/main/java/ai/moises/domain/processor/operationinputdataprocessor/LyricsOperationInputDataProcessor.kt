/*
 * Builds the input data for a lyrics operation from the vocals stem of the task's latest completed
 * separation, and hands every other operation type to the section processor. The task is reloaded
 * by id from the repository. A missing task, a missing vocals track or a factory result that is
 * not a lyrics input each yield null. The factory's input object gets its vocals path and language
 * set before createInputData is called.
 */
package ai.moises.domain.processor.operationinputdataprocessor

import app.operation.input.LyricsOperationInput
import app.operation.input.OperationInputFactory

import ai.moises.data.model.OperationStatus
import ai.moises.data.model.TrackRole
import ai.moises.data.model.operations.LyricsOperation
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.data.model.operations.operationinput.OperationLanguage
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.model.PlayableTask


class LyricsOperationInputDataProcessor(
    private val operationInputCreatorFactory: OperationInputFactory,
    private val taskRepository: TaskMarker,
    private val sectionProcessor: SectionOperationInputDataProcessor
) : OperationInputDataProcessor {

    override suspend fun process(
        task: PlayableTask,
        operation: Operation
    ): OperationInputData? {
        // Non-lyrics operations are delegated, so this processor sits ahead of the section
        // processor in a chain.
        if (operation !is LyricsOperation) {
            return sectionProcessor.process(task, operation)
        }

        val getTaskResult = task.let { it.taskId }
            .let { taskRepository.getTaskById(it, null) } ?: return null

        // Only completed separations count, and the last one in the operations list wins, so
        // earlier or unfinished separations are ignored.
        val lastSeparateOperation = getTaskResult.operations
            .filterIsInstance<SeparateOperation>()
            .lastOrNull { it.status == OperationStatus.Completed }
        // Prefer the vocals stem of the main tracks, otherwise fall back to the auxiliary tracks
        val vocalsPath = lastSeparateOperation?.let { lastSeparateOperation.tracksList }
            ?.firstOrNull { it.role == TrackRole.Vocals }
            ?.audioUrl
            ?: (lastSeparateOperation?.auxTracksList
                ?.firstOrNull { it.role == TrackRole.Vocals } ?: return null).audioUrl

        // A null language on the operation stays null rather than being wrapped in an
        // OperationLanguage.
        val inputData = operation.language?.let { OperationLanguage(it) }
        val createInput = operationInputCreatorFactory.create(
            OperationInputType.Lyrics
        )

        return if (createInput is LyricsOperationInput) {
            createInput.vocalsPath = vocalsPath
            createInput.language = inputData
            createInput.createInputData()
        } else {
            null
        }
    }
}
