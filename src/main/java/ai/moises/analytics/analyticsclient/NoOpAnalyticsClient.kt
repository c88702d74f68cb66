package ai.moises.analytics.analyticsclient

import ai.moises.analytics.AnalyticsEvent4

/**
 * Meets the AnalyticsTracker contract while ignoring every call.
 */
class NoOpAnalyticsClient : AnalyticsTracker {

    override fun register(event: AnalyticsEvent4) {
        /* no-op */
    }

    override suspend fun identify(userId: String?, config: AnalyticsConfig?) {
        /* no-op */
    }

    override fun start() {
        /* no-op */
    }
}
