/*
 * Shows a QRCodeBottomSheet for the view model's share URL. The URL goes into the arguments Bundle
 * under the key "content", and the sheet uses the tag "QRCodeFragment".
 */
package ai.moises.ui.playlist.shareplaylist

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

internal class SharePlaylistScreenQrCodeClick(
    private final val viewModel: SharePlaylistScreenViewModel,
    private val onRequireFragmentManager: Function0<FragmentManager?>
) : Function0<Unit> {
    override fun invoke() {
        val viewModel: SharePlaylistScreenViewModel = this.viewModel
        val onRequireFragmentManager: Function0<FragmentManager?> = this.onRequireFragmentManager
        val shareUrl: String? = viewModel.getShareUrl()
        if (shareUrl != null) {
            // The fragment manager is asked for only once a URL exists. A null URL or a null
            // manager leaves the click with no effect.
            val fragmentManager: FragmentManager? = onRequireFragmentManager.invoke()
            if (fragmentManager != null) {
                val argument: Bundle = bundleOf(Pair("content", shareUrl))
                QRCodeBottomSheet().apply {
                    arguments = argument
                }.show(
                    fragmentManager,
                    "QRCodeFragment"
                )
            }
        }
    }
}
