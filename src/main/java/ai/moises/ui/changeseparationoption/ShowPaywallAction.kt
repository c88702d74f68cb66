/*
 * Opens the premium screen for the given purchase source through the host activity, and does
 * nothing when the host is not a MainActivity.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.MainActivity

internal class ShowPaywallAction(
    private val fragment: ChangeSeparationOptionFragment,
    private val purchaseSource: PurchaseSource
) : () -> Unit {

    override fun invoke() {
        (fragment.activity as? MainActivity)?.showPremiumScreen(purchaseSource)
    }
}
