/*
 * Forwards a task's first sections operation downstream only when its status is Completed. A task
 * with no sections operation, or with an unfinished one, emits nothing.
 */
package ai.moises.domain.interactor.syncsectionsinteractor

import ai.moises.data.model.OperationStatus
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

class CompletedSectionsFilter(
    private val collector: FlowCollector<SectionsOperation?>,
) : FlowCollector<PlayableTask> {
    override suspend fun emit(value: PlayableTask) {
        value.operations.filterIsInstance<SectionsOperation>()
            .firstOrNull()
            ?.takeIf { it.status == OperationStatus.Completed }
            ?.also { sectionsOperation ->
                collector.emit(sectionsOperation)
            }
    }
}
