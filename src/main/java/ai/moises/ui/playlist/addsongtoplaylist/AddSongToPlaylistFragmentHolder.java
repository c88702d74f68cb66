/*
 * Holds one AddSongToPlaylistFragment reference, fixed at construction and exposed as a public
 * final field.
 */
package ai.moises.ui.playlist.addsongtoplaylist;

public final class AddSongToPlaylistFragmentHolder {

    public final AddSongToPlaylistFragment fragment;

    public AddSongToPlaylistFragmentHolder(AddSongToPlaylistFragment addSongToPlaylistFragment) {
        this.fragment = addSongToPlaylistFragment;
    }

}
