package ai.moises.data.repository.sectionrepository

import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.pagination.ChordsFlowMapper
import kotlinx.coroutines.flow.Flow

class SectionByOperationIdFlow(val repository: SectionRepositoryImpl, val operation: SectionsOperation) {
  suspend operator fun invoke(): Flow<*> {
    // Observes the "section" table and re-emits the operation's sections on every change
    val flow = repository.localDataSource.sectionLocalService.dao.observe(operation.id)
    return ChordsFlowMapper<Any?>(flow, repository, 5)
  }
}
