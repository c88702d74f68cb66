/*
 * Opens the premium screen for the given purchase source and leaves the upload screen as it is.
 */
package ai.moises.ui

import ai.moises.data.model.PurchaseSource

internal class UploadsLockedDialogShowPremium(
    private val activity: MainActivity,
    private val purchaseSource: PurchaseSource
): Function0<Unit> {
    override fun invoke() {
        activity.showPremiumScreen(purchaseSource)
    }
}
