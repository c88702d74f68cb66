/*
 * Passes each member-can-edit toggle value unchanged to the view model's onMemberCanEditClick.
 */
package ai.moises.ui.playlist.shareplaylist

internal class SharePlaylistScreenMemberCanEditHandler(
    private val viewModel: SharePlaylistScreenViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(isEnabled: Boolean) {
        viewModel.onMemberCanEditClick(isEnabled)
    }
}
