/*
 * Body slot of the share-playlist sheet. It reads the playlist parcelable from the fragment's
 * arguments. It remembers a child-FragmentManager provider keyed on the fragment and passes both
 * to SharePlaylistScreen.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.domain.model.Playlist
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.fragment.app.FragmentManager

internal class SharePlaylistContentLambda(
        private val fragment: SharePlaylistFragment
) : Function2<j_2?, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
            composer: j_2?,
            changed: Int
    ) {
        if ((changed and 0x0000000B) != 0x00000002 || !(composer as n_2).A()) {
            // This is null when the arguments or the ARG_PLAYLIST entry is absent; the null is
            // passed on to SharePlaylistScreen unchanged.
            val playlist = fragment.arguments?.getParcelable<Playlist>("ARG_PLAYLIST")
            val composerImpl = composer as n_2
            composerImpl.U(1866750443)
            val fragmentChanged = composerImpl.f(fragment)
            // Reuse the remembered fragment manager provider unless the fragment changed
            var fragmentManagerProvider = composerImpl.K()
            // The provider is recreated only when f reports a different fragment or the slot holds
            // i_2.a. This gives SharePlaylistScreen the same provider instance across
            // recompositions.
            if (fragmentChanged || fragmentManagerProvider === androidx.compose.runtime.i_2.a) {
                fragmentManagerProvider = SharePlaylistChildFragmentManagerLambda(fragment)
                composerImpl.e0(fragmentManagerProvider)
            }
            val function = fragmentManagerProvider as Function0<FragmentManager?>
            composerImpl.r(false)
            SharePlaylistScreen(playlist, null, null, null, function, composerImpl, 8, 14)
        } else {
            composer.O()
        }
    }
}
