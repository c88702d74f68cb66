package ai.moises.analytics

/**
 * Sent when the user deletes the account: whether a subscription was still active, the chosen
 * reason and the user's own description of it.
 */
class AccountDeletionEvent(
    hasActiveSubscription: Boolean,
    reason: String,
    reasonDescription: String?,
) : AnalyticsEvent("account_deletion") {
    init {
        params.putBoolean("has_active_subscription", hasActiveSubscription)
        params.putString("reason", reason)
        params.putString("reason_description", reasonDescription)
    }
}
