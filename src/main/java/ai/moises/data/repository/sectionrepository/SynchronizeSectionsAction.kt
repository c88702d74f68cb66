package ai.moises.data.repository.sectionrepository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import ai.moises.data.dao.ChordsDaoImpl
import ai.moises.data.dao.DaoTransactionFunction
import ai.moises.data.dao.SectionEntityQueryCallable
import ai.moises.data.model.EditedSectionLabel
import ai.moises.data.model.entity.SectionEntity
import ai.moises.data.model.operations.SectionsOperation
import android.os.CancellationSignal
import app.data.repository.DaoRepository

class SynchronizeSectionsAction(val repository: SectionRepositoryImpl, val taskId: String, val operation: SectionsOperation) {

  suspend operator fun invoke() {
    val remoteSections = repository.getSectionsFromRemote(taskId, operation) ?: return
    val dao = (repository.localDataSource.daoRepository as DaoRepository).dao as ChordsDaoImpl
    // COALESCE yields 0 when the task has no local sections, so the Number cast below never sees
    // NULL.
    val query = RoomSQLiteQuery.acquire("SELECT COALESCE(MAX(updatedAt), 0) FROM section WHERE taskId = ?", 1)
    if (taskId == null) {
      query.bindNull(1)
    } else {
      query.bindString(1, taskId)
    }
    val currentSectionsUpdatedAt = (CoroutinesRoom.execute(dao.db, false, CancellationSignal(), SectionEntityQueryCallable(dao, query, 3)) as Number).toLong()
    // A remote section without updatedAt counts as 0; maxOf throws on an empty remote list.
    val remoteSectionsUpdatedAt = remoteSections.maxOf { it.updatedAt ?: 0L }

    // Ties favour the remote side: with local 120 and remote 120, the remote rows are written.
    if (currentSectionsUpdatedAt > remoteSectionsUpdatedAt) {
      // Local sections are newer: push their labels to the remote
      val localSections = repository.localDataSource.getSectionsByOperationId(operation.id).map { EditedSectionLabel(it.id, it.label) }
      repository.updateAll(taskId, operation.id, ArrayList(localSections))
    } else {
      // order follows the remote list's position, and createdAt is the sync time, not a remote
      // value.
      val mappedSections = remoteSections.mapIndexed { index, remoteSection ->
        SectionEntity(
          createdAt = System.currentTimeMillis(),
          updatedAt = remoteSection.updatedAt ?: 0L,
          label = remoteSection.label,
          startTime = remoteSection.startTime,
          endTime = remoteSection.endTime,
          taskId = taskId,
          operationId = operation.id,
          order = index
        )
      }
      f.h(dao.db, DaoTransactionFunction(1, dao, mappedSections.toTypedArray()))
    }
  }
}
