package ai.moises.data.repository.sectionrepository

import ai.moises.data.dao.ChordsDaoImpl
import ai.moises.data.dao.SectionEntityQueryCallable
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.pagination.ChordsFlowMapper
import androidx.room.f
import androidx.room.w
import app.data.repository.DaoRepository
import kotlinx.coroutines.flow.Flow

class SectionByOperationIdFlow(val repository: SectionRepositoryImpl, val operation: SectionsOperation) {
  suspend operator fun invoke(): Flow<*> {
    val operationId = operation.id
    val dao = (repository.localDataSource.daoRepository as DaoRepository).dao as ChordsDaoImpl
    // LIKE treats operationId as a pattern, so an id containing % or _ could match rows of other
    // operations.
    val query = w.a(1, "SELECT * FROM section WHERE operationId LIKE ? ORDER BY start ASC")
    // Both branches fill placeholder 1, the only parameter in the statement.
    if (operationId == null) {
      query.A0(1)
    } else {
      query.e(1, operationId)
    }
    // Observes the "section" table and re-emits the query result on every change
    val flow = f.a(dao.db, arrayOf("section"), SectionEntityQueryCallable(dao, query, 1))
    return ChordsFlowMapper(flow, repository, 5)
  }
}
