/*
 * A bottom sheet dialog whose whole view is the Compose QRCodeContent, built with
 * createComposeView rather than an inflated XML layout.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.extension.createComposeView
import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

class QRCodeBottomSheet : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView {
        QRCodeContent()
    }
}
