package ai.moises.ui.playlist.shareplaylist

import ai.moises.extension.createComposeView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

class SharePlaylistFragment : SharePlaylistFragmentBase() {

    /**
     * Renders SharePlaylistContent through Compose; no XML layout is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView {
        SharePlaylistContent()
    }
}
