/*
 * Syncs each incoming sections operation for one task through the interactor's section repository,
 * tracking the last synced id in a shared reference.
 */
package ai.moises.domain.interactor.syncsectionsinteractor

import ai.moises.data.model.operations.SectionsOperation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class SyncSectionsCollector(
    private val lastOperationId: Ref.ObjectRef<String?>,
    private val interactor: SyncSectionsInteractorImpl,
    private val taskId: String,
) : FlowCollector<SectionsOperation> {
    override suspend fun emit(value: SectionsOperation) {
        // Skip an operation that has already been synchronized
        if (value.id == lastOperationId.element) return

        // Failures are swallowed without recording the id, so a repeated operation is retried.
        runCatching {
            interactor.sectionRepository.synchronizeSections(taskId, value)
            lastOperationId.element = value.id
        }
    }
}
