/*
 * Implements the analytics tracker with empty methods, for cases where registering, identifying
 * and starting should have no effect.
 */
package ai.moises.analytics.analyticsclient

import ai.moises.analytics.AnalyticsEvent

class NoOpAnalyticsClient : AnalyticsTracker {

    override fun register(event: AnalyticsEvent) {
        /* no-op */
    }

    override suspend fun identify(userId: String?, config: AnalyticsConfig?) {
        /* no-op */
    }

    override fun start() {
        /* no-op */
    }
}
