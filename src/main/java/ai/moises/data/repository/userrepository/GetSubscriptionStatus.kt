/*
 * Fetches the subscription status from the user remote service, passing null through unchanged.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.model.UserSubscriptionStatus

suspend fun UserRemoteSources.getSubscriptionStatus(): UserSubscriptionStatus? {
    return userRemoteService.getSubscriptionStatus()
}
