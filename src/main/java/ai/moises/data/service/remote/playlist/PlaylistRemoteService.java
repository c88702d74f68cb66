/*
 * Declares the remote playlist operations, from creation, lookup and membership to renaming,
 * reordering, visibility and description changes. Each method takes a Kotlin Continuation as its
 * last parameter and returns Object, so it is called from a coroutine. The interface holds no
 * state and sets no order of calls.
 */
package ai.moises.data.service.remote.playlist;

import ai.moises.data.model.PlaylistEntity;
import ai.moises.data.model.Reorder;
import ai.moises.exception.FailedToJoinPlaylistException;

import kotlin.coroutines.Continuation;

public interface PlaylistRemoteService {
    Object createPlaylist(PlaylistEntity playlistEntity, Continuation continuation);

    Object deletePlaylist(String str, Continuation continuation);

    Object fetchPlaylists(boolean z, Continuation continuation);

    Object getPlaylist(String str, Continuation continuation);

    Object getPlaylistOwner(String str, Continuation continuation);

    Object getPlaylistTracks(String str, Continuation continuation);

    /**
     * This is the only method here that declares a checked exception, so Java callers of
     * joinPlaylist must catch or rethrow FailedToJoinPlaylistException.
     */
    Object joinPlaylist(String str, Continuation continuation) throws FailedToJoinPlaylistException;

    Object leavePlaylist(String str, Continuation continuation);

    Object renamePlaylist(String str, String str2, Continuation continuation);

    Object reorderPlaylist(String str, Reorder[] reorderArr, Continuation continuation);

    Object setPlaylistHidden(String str, boolean z, Continuation continuation);

    Object setPlaylistPublic(String str, boolean z, Continuation continuation);

    Object sortPlaylistTracks(String str, int[] iArr, Continuation continuation);

    Object updatePlaylistDescription(String str, String str2, Continuation continuation);
}
