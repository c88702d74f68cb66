package ai.moises.data.model

/** The user's subscription as the backend reports it: plan, billing cycle and store. */
data class UserSubscriptionStatus(
    val isPremium: Boolean,
    val isPro: Boolean,
    val plan: User.SubscriptionPlan,
    val billingCycle: User.BillingCycle?,
    val subscriptionSource: User.SubscriptionSource?,
)
