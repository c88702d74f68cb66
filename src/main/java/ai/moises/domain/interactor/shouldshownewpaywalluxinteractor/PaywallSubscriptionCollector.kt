/*
 * Turns each id and plan pair into a paywall decision and emits it to upstream. A Pro plan gives
 * false; any other plan, null included, asks the interactor's flag.
 */
package ai.moises.domain.interactor.shouldshownewpaywalluxinteractor

import ai.moises.data.model.User
import kotlinx.coroutines.flow.FlowCollector

internal class PaywallSubscriptionCollector(
    private val upstream: FlowCollector<Boolean>,
    private val interactor: GetNewPaywallMobileInteractor
): FlowCollector<Pair<String, User.SubscriptionPlan?>> {
    override suspend fun emit(value: Pair<String, User.SubscriptionPlan?>) {
        val result = if (value.second != User.SubscriptionPlan.Pro) {
            interactor.getNewPaywallsOnMobileFeatureFlag()
        } else {
            false
        }
        upstream.emit(result)
    }

}
