/*
 * Maps each emitted user to whether its subscription is active, and passes that flag to the
 * wrapped collector.
 */
package ai.moises.domain.sectionprovider

import ai.moises.data.model.User
import kotlinx.coroutines.flow.FlowCollector

class UserPremiumMapper(val downstream: FlowCollector<Boolean>) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        // A null user yields false, so the downstream collector never receives null.
        val isActive =
            value?.subscriptionActive == true
        downstream.emit(isActive)
    }
}
