/*
 * Maps each emitted user to its subscription plan, forwarding null when the user or its
 * subscription is null.
 */
package ai.moises.domain.interactor.getuserofferinginteractor

import ai.moises.data.model.User
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionPlanCollector(
    private val upstream: FlowCollector<User.SubscriptionPlan?>
) : FlowCollector<User?> {

    override suspend fun emit(value: User?) = upstream.emit(value?.subscription?.subscriptionPlan)
}
