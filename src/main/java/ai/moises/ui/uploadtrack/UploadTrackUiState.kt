/*
 * Screen state that pairs the default separation type with the current load status, either of
 * which may be null.
 */
package ai.moises.ui.uploadtrack

import ai.moises.data.model.TaskSeparationType

data class UploadTrackUiState(
    val defaultSeparationType: TaskSeparationType?,
    val status: LoadState?,
)
