/*
 * Starts loading sections for the current task, doing nothing when no task id is set.
 */
package ai.moises.ui.editsection

internal suspend fun EditSongSectionsViewModel.loadInitialSections() {
    taskId?.let { loadSections(it) }
}
