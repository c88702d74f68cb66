/*
 * Captures the playlist, modifier, optional view model, notification permission callback and
 * fragment manager supplier. Invoking it calls SharePlaylistScreen again with them and the given
 * composer.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.domain.model.Playlist
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager

internal class SharePlaylistScreenComposable(
    private val playlist: Playlist,
    private val modifier: Modifier,
    private val viewModel: SharePlaylistScreenViewModel?,
    private val tryRequestNotificationPermission: Function1<Boolean, Unit>,
    private val onRequireFragmentManager: Function0<FragmentManager?>,
    private val changedFlags: Int,
    private val defaultMask: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // viewModel may be null here and is handed on as it is. The flags are changedFlags with
        // 0x1 set through updateChangedFlags.
        SharePlaylistScreen(
            playlist,
            modifier,
            viewModel,
            tryRequestNotificationPermission,
            onRequireFragmentManager,
            composer,
            updateChangedFlags(changedFlags or 0x1),
            defaultMask
        )
    }
}
