/*
 * Empty interface that AddSongToPlaylistFragmentBase casts its generated Hilt component to.
 */
package ai.moises.ui.playlist.addsongtoplaylist;

public interface AddSongToPlaylistComponent {
}
