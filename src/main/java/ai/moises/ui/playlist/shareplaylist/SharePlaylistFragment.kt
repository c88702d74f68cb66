/*
 * Shows SharePlaylistScreen inside ScalaTheme for the playlist passed in the fragment arguments,
 * and dismisses the fragment when the screen calls onDismiss.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.domain.model.Playlist
import ai.moises.extension.createComposeView
import ai.moises.scalaui.compose.theme.ScalaTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

class SharePlaylistFragment : SharePlaylistFragmentBase() {

    /**
     * Renders SharePlaylistScreen for the ARG_PLAYLIST argument through Compose; no XML layout is
     * inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView {
        ScalaTheme {
            // The one-argument getParcelable is deprecated on newer Android versions; the !!
            // throws if ARG_PLAYLIST is missing or null.
            @Suppress("DEPRECATION")
            SharePlaylistScreen(
                playlist = requireArguments().getParcelable<Playlist>("ARG_PLAYLIST")!!,
                onDismiss = { dismiss() }
            )
        }
    }
}
