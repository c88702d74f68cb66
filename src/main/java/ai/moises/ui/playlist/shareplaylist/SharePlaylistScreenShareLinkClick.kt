/*
 * Hands the view model's share message to shareText, along with the stored context.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.extension.shareText
import android.content.Context

internal class SharePlaylistScreenShareLinkClick(
    private val context: Context,
    private final val viewModel: SharePlaylistScreenViewModel
) : Function0<Unit> {
    override fun invoke() {
        val context: Context = this.context
        val shareMessage: String? = viewModel.getShareMessage()
        // A null message means shareText is never called for that click.
        if (shareMessage != null) {
            shareText(
                context,
                shareMessage,
                "",
                null
            )
        }
    }
}
