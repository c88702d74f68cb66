/*
 * Serves as the upgrade callback: it opens the premium screen tagged with the purchase source, or
 * does nothing when the mixer fragment has no main activity.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.PurchaseSource

internal class LimitedFeaturePremiumAction(
    private val fragment: MixerFragment,
    private val source: PurchaseSource
) : () -> Unit {
    override fun invoke() {
        val mainActivity = fragment.mainActivity
        if (mainActivity != null) {
            mainActivity.showPremiumScreen(source)
        }
    }
}
