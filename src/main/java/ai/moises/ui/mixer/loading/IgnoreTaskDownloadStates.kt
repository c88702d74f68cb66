/*
 * Discards the given download states and returns Unit without doing any work.
 */
package ai.moises.ui.mixer.loading

import ai.moises.download.TaskDownloadState

internal suspend fun MixerLoadingViewModel.ignoreTaskDownloadStates(states: List<TaskDownloadState>) = Unit
