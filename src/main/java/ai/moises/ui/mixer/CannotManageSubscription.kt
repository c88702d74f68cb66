/*
 * BillingEvent variant that carries the Throwable raised when subscription management fails.
 */
package ai.moises.ui.mixer

data class CannotManageSubscription(
    val error: Throwable
) : BillingEvent()
