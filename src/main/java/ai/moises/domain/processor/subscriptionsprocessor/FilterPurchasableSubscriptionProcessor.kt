/*
 * Filters offerings down to what the current user can still buy, based on their subscription tier
 * and billing cycle. If there is no user, no plan, a free tier or no billing cycle, the list comes
 * back unchanged. A tier flagged isHigherTier gets an empty list. Otherwise each offering is
 * trimmed by tier priority and plan level, and offerings left with no plans are dropped.
 */
package ai.moises.domain.processor.subscriptionsprocessor

import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.purchase.Offering
import ai.moises.purchase.OfferingTier
import ai.moises.purchase.PurchaseOfferingType

class FilterPurchasableSubscriptionProcessor(
    private val userRepository: UserMarker
) {
    suspend fun process(offerings: List<Offering>): List<Offering> {
        val user = userRepository.getCurrentUser()
            ?: return offerings

        val userTier = user.subscription?.subscriptionPlan
            ?: return offerings

        val userOfferingTier = when (userTier) {
            User.SubscriptionPlan.Free -> OfferingTier.Free
            User.SubscriptionPlan.Premium -> OfferingTier.Premium
            User.SubscriptionPlan.Pro -> OfferingTier.Pro
        }

        val userOfferingType = when (user.subscription?.billingCycle) {
            User.BillingCycle.Monthly -> PurchaseOfferingType.MONTHLY
            User.BillingCycle.Yearly -> PurchaseOfferingType.YEARLY
            null -> null
        }

        when {
            userOfferingTier.isHigherTier -> return emptyList()
            // Free users can purchase every offering
            userOfferingTier == OfferingTier.Free -> return offerings
            // Without a billing cycle there is nothing to compare against
            userOfferingType == null -> return offerings
            else -> {
                val filteredData = offerings.mapNotNull {
                    val filteredOfferings = when {
                        it.offeringTier.priority < userOfferingTier.priority -> {
                            // Offerings below the user's tier are not purchasable
                            emptyMap()
                        }
                        else -> {
                            it.subscriptionOfferings.filter { plan ->
                                val userHasHigherOrEqualTier = it.offeringTier.priority <= userOfferingTier.priority
                                val userHasEqualOrHigherSubscription = plan.key.level <= userOfferingType.level

                                // Plans are removed only in the user's own tier and only at or
                                // below the user's cycle level, so higher-priority tiers keep
                                // every plan.
                                val shouldRemove = userHasHigherOrEqualTier && userHasEqualOrHigherSubscription

                                !shouldRemove
                            }
                        }
                    }

                    // An offering whose plans were all filtered out is dropped, not kept with an
                    // empty map.
                    if (filteredOfferings.isNotEmpty()) {
                        it.copy(subscriptionOfferings = filteredOfferings)
                    } else {
                        null
                    }
                }

                return filteredData
            }
        }
    }
}
