/*
 * Marks the current playable task's song as seen in shared preferences; does nothing when no task
 * id is available.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.sharedpreferences.SharedPreferencesManager

suspend fun MixerHostViewModel.onSettingsButtonClicked1() {
    currentPlayableTask?.taskId?.let { taskId ->
        ((taskRepository as TaskRepositoryImpl).sharedPreferences as SharedPreferencesManager)
            .markSongAsSeen(taskId)
    }
}
