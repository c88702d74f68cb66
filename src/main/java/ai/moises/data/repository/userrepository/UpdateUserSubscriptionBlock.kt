/*
 * Refreshes the user token, fetches the subscription status from the remote source and writes it
 * onto the stored current user. Any exception along the way is logged to analytics instead of
 * thrown, so callers never see a failure.
 */
package ai.moises.data.repository.userrepository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.User
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import android.security.keystore.UserNotAuthenticatedException

suspend fun UserRepositoryImpl.updateUserSubscriptionBlock() {
    try {
        // A null at the end of this chain throws, so without a token interactor the whole update
        // is skipped and only logged.
        UserTokenInteractorImpl.instance?.refreshCurrentUserToken() ?: throw UserNotAuthenticatedException()
        val subscriptionStatus = remoteDataSource.getSubscriptionStatus()
        val currentUser = getCurrentUser() ?: throw UserNotAuthenticatedException()
        // A null status counts as neither pro nor premium and the plan falls back to Free, so an
        // empty response downgrades the stored user.
        val isPro = subscriptionStatus?.isPro == true
        val isPremium = subscriptionStatus?.isPremium == true
        val subscriptionData = User.UserSubscription(
            plan = subscriptionStatus?.subscriptionPlan ?: User.SubscriptionPlan.Free,
            billingCycle = subscriptionStatus?.billingCycle,
            source = subscriptionStatus?.subscriptionSource,
            endDate = null
        )
        val updatedUser = currentUser.copy(
            isPremium = isPremium,
            subscriptionData = subscriptionData,
            pendingSubscription = isPro
        )
        updateCurrentUser(updatedUser)
    } catch (throwable: Exception) {
        AnalyticsUtils.logException("getInstance(...)", throwable)
    }
}
