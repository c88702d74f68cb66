/*
 * Sends the user's section label edits to the repository for the current task. The sections
 * operation's id comes from the current playable task, and only edited sections are included.
 */
package ai.moises.ui.editsection

import ai.moises.data.model.EditedSectionLabel
import ai.moises.data.model.operations.SectionsOperation
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun EditSongSectionsViewModel.saveAllSections() {
    val taskId = taskId ?: run {
        _isLoading.value = true
        return
    }

    // Suspends until the current task matches this id and has a sections operation, then takes its
    // first one; null if the flow ends first.
    val operationResponse = getCurrentPlayableTaskInteractor()
        .map { it?.takeIf { task -> task.taskId == taskId }?.operations }
        .mapNotNull { it?.filterIsInstance<SectionsOperation>()?.firstOrNull() }
        .firstOrNull()

    operationResponse?.let { operation ->
        // Only sections edited since they were loaded are sent
        val changedSections = sections.filter { it !in originalSections }
        sectionRepository.updateAll(
            taskId = taskId,
            operationId = operation.id,
            sections = changedSections.map { EditedSectionLabel(it.id, it.label) }
        )
    }
    _isLoading.value = true
}
