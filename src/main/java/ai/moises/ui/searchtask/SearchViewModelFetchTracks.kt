package ai.moises.ui.searchtask

import ai.moises.analytics.AnalyticsUtils
import ai.moises.ui.songslist.TaskItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun SearchViewModel.fetchTracksCoroutine(taskItem: TaskItem) {
val taskId = taskItem.id ?: return

runCatching {
playableTaskProcessor.process(taskId, taskItem.playlistTaskId).also { task ->
viewModelScope.launch {
handleRecentTaskCoroutine(task.taskId)
}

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
