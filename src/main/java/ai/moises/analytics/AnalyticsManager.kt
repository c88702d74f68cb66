package ai.moises.analytics

import ai.moises.analytics.analyticsclient.AnalyticsConfig
import ai.moises.analytics.analyticsclient.AnalyticsTracker

object AnalyticsManager : AnalyticsTracker {

    @JvmField
    val listeners: ArrayList<AnalyticsTracker> = ArrayList()

    /**
     * Listeners are called in list order, and an exception stops the remaining ones.
     */
    override fun register(event: TrackableEvent) {
        val sendEvent: (AnalyticsTracker) -> Unit = { it.register(event) }
        listeners.forEach(sendEvent)
    }

    override fun start() {
        val resetAnalytics: (AnalyticsTracker) -> Unit = { it.start() }
        listeners.forEach(resetAnalytics)
    }

    /**
     * Each listener's suspend call finishes before the next one starts.
     */
    override suspend fun sendEvent(eventName: String, eventData: AnalyticsConfig) {
        listeners.forEach { listener ->
            listener.sendEvent(eventName, eventData)
        }
    }
}
