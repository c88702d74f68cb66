/*
 * Asks the hosting MainActivity to show the premium screen for the stored purchase source. It does
 * nothing when the fragment has no activity or a different one.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.MainActivity

internal class MainActivityPaywallAction(
    private val fragment: DefaultSeparationOptionFragment,
    private val purchaseSource: PurchaseSource,
) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? MainActivity)?.showPremiumScreen(purchaseSource)
    }
}
