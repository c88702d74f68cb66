/*
 * Checks whether the current user's subscription can be managed from this app, returning normally
 * when it can and throwing a FailedManagedSubscriptionException subtype that names the reason when
 * it cannot. The single invoke reads the current user from the repository on the injected
 * dispatcher, requires every subscription field to be present, then classifies the subscription
 * through an ordered chain of checks.
 */
package ai.moises.domain.interactor.assertsubscriptionmanagementinteractor

import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.exception.FailedManagedSubscriptionException
import dispatcher.DispatcherProvider
import kotlinx.coroutines.withContext

class AssertSubscriptionManagementInteractor(
    private val dispatcher: DispatcherProvider,
    private val userRepository: UserMarker,
) {
    /**
     * A normal return means management is allowed. A missing user, subscription, plan, source or
     * type throws UnknownSubscriptionException before any classification.
     */
    suspend operator fun invoke() {
        withContext(dispatcher) {
            val user = userRepository.getCurrentUser()
                ?: throw FailedManagedSubscriptionException.UnknownSubscriptionException

            val subscription = user.subscription
                ?: throw FailedManagedSubscriptionException.UnknownSubscriptionException
            val subscriptionPlan = subscription.subscriptionPlan
                ?: throw FailedManagedSubscriptionException.UnknownSubscriptionException

            val subscriptionSource = user.subscription?.subscriptionSource
                ?: throw FailedManagedSubscriptionException.UnknownSubscriptionException
            val subscriptionType = user.subscription?.subscriptionType
                ?: throw FailedManagedSubscriptionException.UnknownSubscriptionException

            // Group owners are checked first, so a GroupOwner on the Free plan or with an Android
            // source still gets the web exception instead of passing the next branch.
            if (subscriptionType == User.UserSubscription.SubscriptionType.GroupOwner) {
                throw FailedManagedSubscriptionException.FailedManageWebSubscriptionException
            } else if (subscriptionPlan == User.SubscriptionPlan.Free ||
                subscriptionSource == User.SubscriptionSource.Android ||
                subscriptionType == User.UserSubscription.SubscriptionType.GroupMember
            ) {
                // Free plans, Android purchases and group members can be managed here
                return@withContext
            } else if (subscriptionSource == User.SubscriptionSource.Web) {
                // Reached only for paid plans not bought on Android and not held as a group
                // member. A source other than Android, Web or Apple matches none of these branches
                // and returns normally.
                throw FailedManagedSubscriptionException.FailedManageWebSubscriptionException
            } else if (subscriptionSource == User.SubscriptionSource.Apple) {
                throw FailedManagedSubscriptionException.FailedManageAppleSubscriptionException
            }
        }
    }
}
