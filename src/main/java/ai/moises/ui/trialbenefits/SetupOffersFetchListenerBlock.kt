/*
 * Collects the interactor's offering flow into an OfferingsCollector bound to the view model. Any
 * upstream error is logged instead of rethrown, which ends the collection quietly.
 */
package ai.moises.ui.trialbenefits

import ai.moises.analytics.AnalyticsUtils
import kotlinx.coroutines.flow.catch

internal class SetupOffersFetchListenerBlock(
    private val viewModel: TrialBenefitsContainerViewModel
) {
    suspend operator fun invoke() {
        viewModel.getUserOfferingInteractor.offeringFlow
            .catch { throwable ->
                AnalyticsUtils.logThrowable("getInstance(...)", throwable)
            }
            .collect(
                OfferingsCollector(viewModel)
            )
    }
}
