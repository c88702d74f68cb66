/*
 * Passes each incoming Task's id and operations, together with the SectionsOperation class, to the
 * interactor held by SectionStatusProviderImpl, and emits the returned list to the downstream
 * collector.
 */
package ai.moises.domain.sectionprovider

import ai.moises.data.model.Task
import ai.moises.data.model.operations.SectionsOperation
import kotlinx.coroutines.flow.FlowCollector

class SectionOperationMapper(
    private val downstream: FlowCollector<List<*>>,
    private val sectionStatusProvider: SectionStatusProviderImpl,
) : FlowCollector<Task> {

    override suspend fun emit(value: Task) {
        // A null id becomes an empty string, so the interactor call still runs.
        val taskId = value.id.orEmpty()
        val operations = value.operations

        // Retrieve the section-specific operations associated with the given task
        sectionStatusProvider.getCurrentTaskOperationInteractor
            .observeOperations(taskId, operations, SectionsOperation::class)
            .let { downstream.emit(it) }
    }
}
