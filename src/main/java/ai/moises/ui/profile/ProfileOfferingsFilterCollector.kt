/*
 * Emits whether each user has an active subscription; a null user emits false.
 */
package ai.moises.ui.profile

import ai.moises.data.model.User
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileOfferingsFilterCollector(private val upstream: FlowCollector<Any?>) :
    FlowCollector<User?> {
    override suspend fun emit(value: User?) =
        upstream.emit(value?.subscriptionActive == true)
}
