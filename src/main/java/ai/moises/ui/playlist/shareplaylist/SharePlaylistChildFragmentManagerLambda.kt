package ai.moises.ui.playlist.shareplaylist

import ai.moises.extension.getChildFragmentManagerOrNull
import androidx.fragment.app.X_2

/**
 * Looks up the fragment's child fragment manager each time it is invoked; the result may be null.
 */
internal class SharePlaylistChildFragmentManagerLambda(
        private val fragment: SharePlaylistFragment
) : Function0<X_2?> {
    override fun invoke(): X_2? {
        return getChildFragmentManagerOrNull(fragment)
    }
}
