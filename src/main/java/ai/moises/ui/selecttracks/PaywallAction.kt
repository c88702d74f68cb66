/*
 * Opens the premium screen with the stored purchase source, and does nothing when the fragment's
 * activity is not a MainActivity.
 */
package ai.moises.ui.selecttracks

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.MainActivity

class PaywallAction(
    private val fragment: SelectTracksFragment,
    private val purchaseSource: PurchaseSource
) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? MainActivity)?.showPremiumScreen(
            purchaseSource = purchaseSource
        )
    }
}
