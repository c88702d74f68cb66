/*
 * Fragment manager supplier whose invoke always returns null, so callers never get one.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.fragment.app.FragmentManager

internal object SharePlaylistScreenNullFragmentManager : Function0<FragmentManager?> {
    override fun invoke(): FragmentManager? {
        return null
    }
}
