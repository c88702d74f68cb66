/*
 * On each share toggle, passes the new value first to tryRequestNotificationPermission and then to
 * the view model's onShareClick, always in that order.
 */
package ai.moises.ui.playlist.shareplaylist

internal class SharePlaylistScreenShareChangeHandler(
    private val tryRequestNotificationPermission: Function1<Boolean, Unit>,
    private val viewModel: SharePlaylistScreenViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(isShared: Boolean) {
        tryRequestNotificationPermission.invoke(isShared)
        viewModel.onShareClick(isShared)
    }
}
