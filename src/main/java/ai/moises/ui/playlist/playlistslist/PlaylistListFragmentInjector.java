/*
 * Declares no members, so implementing it requires nothing at all.
 */
package ai.moises.ui.playlist.playlistslist;

public interface PlaylistListFragmentInjector {
}
