/*
 * Declares no members; the Hilt component is only cast to it.
 */
package ai.moises.ui.playlist.playlisttaskmoreoptions;

public interface PlaylistTaskMoreOptionsFragmentInjector {
}
