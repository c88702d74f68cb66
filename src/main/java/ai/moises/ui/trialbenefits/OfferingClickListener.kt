/*
 * Click handler for an offering row that selects the offering's purchase option on the trial
 * benefits fragment when the row is tapped.
 */
package ai.moises.ui.trialbenefits

import ai.moises.purchase.SubscriptionOffer
import android.view.View

class OfferingClickListener(
        private val fragment: TrialBenefitsContainerFragment,
        private val offering: SubscriptionOffer,
        private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            when (type) {
                // Type 0 and every other type make the same call with the offering's
                // purchaseOffering.
                0 -> updateSelectedOffering(offering.purchaseOffering)
                else -> updateSelectedOffering(offering.purchaseOffering)
            }
        }
    }
}
