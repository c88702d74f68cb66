/*
 * Maps each user to a pair of uuid and subscription plan and forwards it downstream. A null user
 * or a missing uuid emits nothing, while a null plan still passes.
 */
package ai.moises.domain.interactor.shouldshownewpaywalluxinteractor

import ai.moises.data.model.User
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionPairCollector(
    private val downstream: FlowCollector<Pair<String, User.SubscriptionPlan?>>
): FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        val pair = value
            ?.let { user ->
                user.uuid?.let { uuid ->
                    uuid to user.subscription?.subscriptionPlan
                }
            }

        pair?.let {
            downstream.emit(it)
        }
    }
}
