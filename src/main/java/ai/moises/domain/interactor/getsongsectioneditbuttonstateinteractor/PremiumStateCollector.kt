package ai.moises.domain.interactor.getsongsectioneditbuttonstateinteractor

import ai.moises.data.model.User

import kotlinx.coroutines.flow.FlowCollector

/**
 * A wrapper that encapsulates a function that maps a [User] value to a new [Boolean].
 */
class PremiumStateCollector(val downstream: FlowCollector<Boolean>) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        // A null user or a null subscription flag maps to false, so downstream only ever receives
        // true or false.
        val isSubscriptionActive = value?.subscriptionActive == true
        downstream.emit(isSubscriptionActive)
    }
}
