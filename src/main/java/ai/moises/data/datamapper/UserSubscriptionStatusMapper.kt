/*
 * Builds a UserSubscriptionStatus from a subscription query result, deriving the flags, plan,
 * billing cycle and source from the optional subscription.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.SubscriptionProvider
import ai.moises.data.model.User
import ai.moises.data.model.UserSubscriptionStatus
import ai.moises.graphql.generated.UserSubscriptionStatusQuery
import android.os.Bundle

object UserSubscriptionStatusMapper : DataMapper<Any?, Any?> {
    override fun map(mapperArg: Bundle?, param: Any?): Any {
        val userSubscriptionStatus = param as UserSubscriptionStatusQuery.User
        with (userSubscriptionStatus) {
            // A missing subscription gives false flags. The billing cycle is the entry whose value
            // equals planCycle, or null when none match.
            return UserSubscriptionStatus(
                isPremium = subscription?.isPremium == true,
                isPro = subscription?.isPro == true,
                plan = when {
                    // Pro is checked before Premium, so a subscription with both flags maps to
                    // Pro, and no subscription gives Free.
                    subscription?.isPro == true -> User.SubscriptionPlan.Pro
                    subscription?.isPremium == true -> User.SubscriptionPlan.Premium
                    else -> User.SubscriptionPlan.Free
                },
                billingCycle = User.BillingCycle.entries.firstOrNull { billingCycle ->
                    return@firstOrNull billingCycle.value == subscription?.details?.planCycle
                },
                subscriptionSource = subscription?.details?.let {
                    // A missing gateway or name becomes an empty string before
                    // SubscriptionSourceMapper runs, and missing details leave the source null.
                    SubscriptionSourceMapper.map(
                        null, SubscriptionProvider(
                            gateway = it.providerGateway ?: "",
                            name = it.providerName ?: ""
                        )
                    ) as User.SubscriptionSource
                }
            )
        }
    }
}
