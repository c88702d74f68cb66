package ai.moises.data.repository.sectionrepository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import ai.moises.data.dao.ChordsDaoImpl
import ai.moises.data.dao.SectionEntityQueryCallable
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.pagination.ChordsFlowMapper
import app.data.repository.DaoRepository
import kotlinx.coroutines.flow.Flow

class SectionByOperationIdFlow(val repository: SectionRepositoryImpl, val operation: SectionsOperation) {
  suspend operator fun invoke(): Flow<*> {
    val operationId = operation.id
    val dao = (repository.localDataSource.daoRepository as DaoRepository).dao as ChordsDaoImpl
    // LIKE treats operationId as a pattern, so an id containing % or _ could match rows of other
    // operations.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM section WHERE operationId LIKE ? ORDER BY start ASC", 1)
    // Both branches fill placeholder 1, the only parameter in the statement.
    if (operationId == null) {
      query.bindNull(1)
    } else {
      query.bindString(1, operationId)
    }
    // Observes the "section" table and re-emits the query result on every change
    val flow = CoroutinesRoom.createFlow(dao.db, false, arrayOf("section"), SectionEntityQueryCallable(dao, query, 1))
    return ChordsFlowMapper(flow, repository, 5)
  }
}
