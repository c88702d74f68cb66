/*
 * Creates a playlist by running the repository's create-playlist coroutine on that repository's
 * own dispatcher.
 */
package ai.moises.data.repository.playlistrepository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

public abstract class PlaylistCreation {
    public static Object createPlaylist(PlaylistRepositoryContract playlistRepositoryContract, String name, Continuation continuation) {
        // The contract must be a PlaylistRepositoryImpl, since its dispatcher is read directly;
        // any other implementation throws ClassCastException here.
        PlaylistRepositoryImpl playlistRepositoryImpl = (PlaylistRepositoryImpl) playlistRepositoryContract;
        // withContext returns the block's result, or COROUTINE_SUSPENDED while the block is still
        // running.
        return BuildersKt.withContext(playlistRepositoryImpl.dispatcher, new PlaylistRepositoryImpl$createPlaylist$2(playlistRepositoryImpl, name, null, null), continuation);
    }
}
