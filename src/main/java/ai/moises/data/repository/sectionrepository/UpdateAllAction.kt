/*
 * Saves trimmed labels locally, then reads back the operation's sections, maps them to the remote
 * model and sends them to the remote.
 */
package ai.moises.data.repository.sectionrepository

import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.EditedSectionLabel

class UpdateAllAction(val sections: List<EditedSectionLabel>, val repository: SectionRepositoryImpl, val operationId: String, val taskId: String) {
  suspend operator fun invoke() {
    // Any failure is swallowed, so a remote error leaves the local labels already changed.
    runCatching {
      repository.localDataSource.updateLabels(ArrayList(sections.map { it.copy(label = it.label.trim()) }))
      // Reading back after the update sends stored state, including sections not edited.
      val localSections = repository.mapToSections(repository.localDataSource.getSectionsByOperationId(operationId))
      val mappedRemoteSections = ModelMapper.SectionMapper.map(null, localSections)
      @Suppress("UNCHECKED_CAST")
      repository.remoteDataSource.sectionRemoteService.updateSectionsMetadata(taskId, mappedRemoteSections as List<ai.moises.data.model.Section>)
    }
  }
}
