/*
 * Hands every deletion state from the interactor's flow to handleDeleteState, suspending while the
 * flow keeps emitting.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.data.model.PlaylistToDelete
import kotlin.jvm.internal.Ref

internal suspend fun PlaylistListViewModel.deleteStateListenerJob(
    latestSelectedItems: Ref.ObjectRef<Set<PlaylistToDelete>>,
) {
    // Every call receives the same ObjectRef, so its set carries over between states.
    cyleNoInteractor.deletionFlow.collect { handleDeleteState(it, latestSelectedItems) }
}
