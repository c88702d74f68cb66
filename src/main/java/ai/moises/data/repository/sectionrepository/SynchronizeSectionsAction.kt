/*
 * Reconciles a task's sections for one operation by comparing the newest updatedAt stored locally
 * with the newest among the sections fetched from the remote. If local data is newer, its labels
 * are pushed through updateAll; otherwise the remote list is rebuilt as entities and written to
 * the local store.
 */
package ai.moises.data.repository.sectionrepository

import ai.moises.data.model.EditedSectionLabel
import ai.moises.data.model.entity.SectionEntity
import ai.moises.data.model.operations.SectionsOperation

class SynchronizeSectionsAction(val repository: SectionRepositoryImpl, val taskId: String, val operation: SectionsOperation) {

  suspend operator fun invoke() {
    // A null result ends the sync with nothing changed locally.
    val remoteSections = repository.getSectionsFromRemote(taskId, operation) ?: return
    val dao = repository.localDataSource.sectionLocalService.dao
    // 0 when the task has no local sections.
    val currentSectionsUpdatedAt = dao.maxUpdatedAt(taskId)
    // A remote section without updatedAt counts as 0; an empty remote list counts as 0.
    val remoteSectionsUpdatedAt = remoteSections.maxOfOrNull { it.updatedAt ?: 0L } ?: 0L

    // Ties go to the remote: local 100 vs remote 100 takes the else branch.
    if (currentSectionsUpdatedAt > remoteSectionsUpdatedAt) {
      // Local sections are newer: push their labels to the remote
      val localSections = repository.localDataSource.getSectionsByOperationId(operation.id).map { EditedSectionLabel(it.id, it.label) }
      repository.updateAll(taskId, operation.id, ArrayList(localSections))
    } else {
      // Index follows the remote list order; every entity gets id 0 and isSelected false.
      val mappedSections = remoteSections.mapIndexed { index, remoteSection ->
        SectionEntity(
          id = 0L,
          createdAt = System.currentTimeMillis(),
          updatedAt = remoteSection.updatedAt ?: 0L,
          label = remoteSection.label,
          start = remoteSection.startTime,
          end = remoteSection.endTime,
          taskId = taskId,
          operationId = operation.id,
          index = index,
          isSelected = false
        )
      }
      dao.insertAllOrUpdate(mappedSections.toTypedArray())
    }
  }
}
