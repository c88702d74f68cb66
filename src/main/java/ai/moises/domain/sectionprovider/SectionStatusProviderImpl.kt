/*
 * Turns a task's sections into a flow of SectionState. getSectionStatus opens a callback flow and
 * hands its producer scope and the task id to sectionStatusCallbackFlow. getSections reads the
 * stored sections of one sections operation from the section repository and feeds each emitted
 * list through SectionsToResultMapper into the outgoing flow. The class also holds a coroutine
 * scope and a nullable current sections operation, both visible within the module.
 */
package ai.moises.domain.sectionprovider

import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.repository.sectionrepository.SectionByOperationIdFlow
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The name the section state holders use for this provider. */
typealias DefaultSectionStatusProvider = SectionStatusProviderImpl

class SectionStatusProviderImpl(
    dispatcher: CoroutineDispatcher,
    internal val taskRepository: TaskMarker,
    private val sectionRepository: SectionRepositoryImpl,
    internal val getCurrentTaskOperationInteractor: GetCurrentTaskOperationInteractorImpl,
    internal val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor
) {
    /**
     * Built on a SupervisorJob, so if one child coroutine launched here fails, the scope and its
     * other children are not cancelled.
     */
    internal val scope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Starts as null and is mutable, so every reader must handle the case where no sections
     * operation has been set yet.
     */
    internal var sectionsOperation: SectionsOperation? = null

    /** The section state of the task, following its current sections operation. */
    fun getSectionStatus(taskId: String): Flow<SectionState> = callbackFlow { sectionStatusCallbackFlow(taskId, this) }

    /**
     * The operation's stored sections, again on every change; an empty list emits nothing.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSections(taskId: String, operation: SectionsOperation): Flow<SectionState> =
        flow { (SectionByOperationIdFlow(sectionRepository, operation)() as Flow<List<ai.moises.data.model.Section>>).collect(SectionsToResultMapper(this)) }
}
