/*
 * Reports whether the first state matching the task id has a terminal status, giving false when
 * nothing matches or no status is set.
 */
package ai.moises.ui.mixer.loading

import ai.moises.download.TaskDownloadState

internal suspend fun MixerLoadingViewModel.isTaskDownloadTerminal(
    states: List<TaskDownloadState>,
    taskId: String
): Boolean = states.firstOrNull { it.taskId == taskId }?.status?.isTerminal == true
