/*
 * Closes the upload track screen if its fragment is found, by popping the top back stack entry at
 * once, and then opens the premium screen for the purchase source.
 */
package ai.moises.ui

import ai.moises.data.model.PurchaseSource

internal class UploadsLockedDialogCloseAndShowPremium(
    private val activity: MainActivity,
    private val purchaseSource: PurchaseSource
): Function0<Unit> {
    override fun invoke() {
        activity.getSupportFragmentManager().findFragmentByTag("ai.moises.ui.search.UploadTrackFragment")?.let {
            activity.getSupportFragmentManager().popBackStackImmediate()
        }
        activity.showPremiumScreen(purchaseSource)
    }
}
