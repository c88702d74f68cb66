/*
 * Passes the separation type through only when available; otherwise returns null.
 */
package ai.moises.ui.uploadtrack

import ai.moises.data.model.TaskSeparationType

internal fun UploadTrackViewModel.selectedSeparationTypeOrNull(
    type: TaskSeparationType?,
    available: Boolean
  ) = if (available) type else null
