/*
 * Copies the view model's share message to the clipboard under the label "Copied text". It then
 * shows a short toast through ToastLauncher, using a text taken from the resources.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.extension.copyToClipboard
import ai.moises.scalaui.component.toast.ScalaUIToast
import ai.moises.scalaui.component.toast.ToastLauncher
import android.content.Context
import androidx.fragment.app.FragmentManager

internal class SharePlaylistScreenCopyLinkClick(
    private val context: Context,
    private final val viewModel: SharePlaylistScreenViewModel,
    private val onRequireFragmentManager: Function0<FragmentManager?>
) : Function0<Unit> {
    override fun invoke() {
        val context: Context = this.context
        val viewModel: SharePlaylistScreenViewModel = this.viewModel
        // The supplier is called before the message check, so it runs on every click, even when
        // nothing gets copied.
        val fragmentManager: FragmentManager? = onRequireFragmentManager.invoke()
        val shareMessage: String? = viewModel.getShareMessage()
        if (shareMessage != null) {
            copyToClipboard(context, shareMessage, "Copied text")
            // A missing fragment manager drops only the toast, because the copy has already
            // happened.
            if (fragmentManager != null) {
                val text: CharSequence = context.resources.getText(2132017939)
                ToastLauncher.show(
                    fragmentManager,
                    text,
                    null,
                    null,
                    ScalaUIToast.ToastDuration.Short,
                    0,
                    false,
                    null
                )
            }
        }
    }
}
