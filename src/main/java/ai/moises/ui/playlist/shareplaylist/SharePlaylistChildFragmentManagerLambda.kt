/*
 * Supplies the fragment's child FragmentManager on demand. It returns null when
 * getChildFragmentManagerOrNull gives none, so the receiver has to handle a missing manager.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.extension.getChildFragmentManagerOrNull
import androidx.fragment.app.FragmentManager

internal class SharePlaylistChildFragmentManagerLambda(
        private val fragment: SharePlaylistFragment
) : Function0<FragmentManager?> {
    override fun invoke(): FragmentManager? {
        return getChildFragmentManagerOrNull(fragment)
    }
}
