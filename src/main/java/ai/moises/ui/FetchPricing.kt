/*
 * Drives the concrete offering interactor's flow to completion, discarding its values and logging
 * any upstream error instead of propagating it.
 */
package ai.moises.ui

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.interactor.getuserofferinginteractor.GetUserOfferingInteractorImpl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

suspend fun MainActivityViewModel.fetchPricing() {
    // Throws ClassCastException if the injected interactor is another implementation.
    val offeringInteractorImpl: GetUserOfferingInteractorImpl =
        getUserOfferingInteractor as GetUserOfferingInteractorImpl

    // collectLatest suspends until the flow completes; a caught exception is logged and ends
    // collection normally.
    offeringInteractorImpl
        .offeringFlow
        .catch {
            AnalyticsUtils.logThrowable("getInstance(...)", it)
        }
        .collectLatest { }
}
