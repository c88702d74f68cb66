package ai.moises.ui.searchtask

import ai.moises.analytics.AnalyticsUtils
import ai.moises.ui.songslist.TaskItem

internal suspend fun SearchViewModel.fetchTracksCoroutine(taskItem: TaskItem) {
val taskId = taskItem.id ?: return

runCatching {
playableTaskProcessor.process(taskId, taskItem.playlistTaskId).also { task ->
// Recorded before the mixer opens: opening it closes this screen, which cancels viewModelScope.
handleRecentTaskCoroutine(task.taskId)

selectedTask.value = task
}
}.onFailure {
// If processing fails, a forced track download is tried; any failure there is only logged.
runCatching {
downloadPlayableTracksInteractor.invoke(
taskId,
true
)
}.onFailure {
AnalyticsUtils.logThrowable("getInstance(...)", it)
}
}
}
