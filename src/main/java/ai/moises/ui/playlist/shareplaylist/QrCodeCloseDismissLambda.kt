/*
 * Click handler that dismisses the given QRCodeBottomSheet when invoked.
 */
package ai.moises.ui.playlist.shareplaylist

internal class QrCodeCloseDismissLambda(
        private val sheet: QRCodeBottomSheet
) : Function0<Unit> {
    override fun invoke() {
        sheet.dismiss()
    }
}
