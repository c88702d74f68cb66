/*
 * Blocked-separation reason carrying the exception that stopped the paywall lookup.
 */
package ai.moises.domain.interactor.getblockedseparationreasoninteractor

data class CannotManageSubscription(val failedManagedSubscriptionException: Exception) :
    BlockedSeparationReason()
