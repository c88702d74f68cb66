/*
 * Back-press callback, enabled from construction, that hands every back press to the playlist
 * fragment's navigateBack.
 */
package ai.moises.ui.playlist.playlist;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final PlaylistFragment fragment;

    public BackPressCallback(PlaylistFragment playlistFragment) {
        super(true);
        this.fragment = playlistFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.navigateBack();
    }
}
