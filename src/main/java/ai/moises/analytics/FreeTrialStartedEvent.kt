package ai.moises.analytics

import ai.moises.data.model.PurchaseSource

/**
 * Sent when a purchase that starts a free trial goes through; the paywall that sold it goes under
 * paywall_name.
 */
class FreeTrialStartedEvent(source: PurchaseSource) : AnalyticsEvent3("free_trial_started", source)
