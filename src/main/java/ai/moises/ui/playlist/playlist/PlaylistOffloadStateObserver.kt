/*
 * Removes a task's rows from the upload list when an ItemUpdated state arrives. Other upload
 * states, or a missing adapter, are ignored.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.ItemUpdated
import ai.moises.data.UploadState

internal class PlaylistOffloadStateObserver(
    private val fragment: PlaylistFragment
) : Function1<UploadState, Unit> {
    override fun invoke(state: UploadState) {
        if (state is ItemUpdated) {
            fragment.uploadTaskAdapter?.removeItemsById(state.taskId)
        }
    }
}
