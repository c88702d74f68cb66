/*
 * Turns a task id into a playable task for the UI state. If the first attempt fails, the task is
 * downloaded and processed once more.
 */
package ai.moises.ui.mixer.loading

import ai.moises.analytics.AnalyticsUtils

internal suspend fun MixerLoadingViewModel.startTaskListener(taskId: String) {
    runCatching {
        val playableTask = playableTaskProcessor.process(taskId, null)
        // The state is left unchanged while its value is still null.
        mutableState.value = mutableState.value?.copy(playableTask = playableTask)
    }.onSuccess { return }
    // The task could not be processed yet: download it and process it again
    runCatching {
        downloadTask(taskId)
        val playableTask = playableTaskProcessor.process(taskId, null)
        mutableState.value = mutableState.value?.copy(playableTask = playableTask)
    }.onFailure {
        // The first attempt's failure is dropped, so only the retry's failure is logged and
        // stored.
        AnalyticsUtils.logThrowable("getInstance(...)", it)
        mutableState.value = mutableState.value?.copy(error = it)
    }
}
