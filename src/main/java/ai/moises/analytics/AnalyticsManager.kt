/*
 * Fans each analytics call out to every tracker in listeners, in list order: register sends an
 * event, start starts each tracker, and identify passes the user id and config. logEvent, track,
 * report, sendEvent and setup only forward to these, and clients, instance and analyticsClient
 * return the same list or this object. Trackers must be in listeners before events are sent; with
 * an empty list the calls do nothing.
 */
package ai.moises.analytics

import ai.moises.analytics.analyticsclient.AnalyticsConfig
import ai.moises.analytics.analyticsclient.AnalyticsTracker

object AnalyticsManager : AnalyticsTracker {

    @JvmField
    val listeners: ArrayList<AnalyticsTracker> = ArrayList()

    /** The clients that each event is handed to (the same list as listeners). */
    @JvmStatic
    val clients: ArrayList<AnalyticsTracker>
        get() = listeners

    @JvmStatic
    val instance: AnalyticsManager
        get() = this

    val analyticsClient: AnalyticsTracker
        get() = this

    override fun register(event: AnalyticsEvent) {
        val sendEvent: (AnalyticsTracker) -> Unit = { it.register(event) }
        listeners.forEach(sendEvent)
    }

    fun logEvent(event: AnalyticsEvent) = register(event)

    fun track(event: AnalyticsEvent) = register(event)

    fun report(event: AnalyticsEvent) = register(event)

    fun sendEvent(event: AnalyticsEvent) = register(event)

    override fun start() {
        val resetAnalytics: (AnalyticsTracker) -> Unit = { it.start() }
        listeners.forEach(resetAnalytics)
    }

    override suspend fun identify(userId: String?, config: AnalyticsConfig?) {
        // Each tracker's suspend identify finishes before the next tracker is called, so one slow
        // tracker delays the rest.
        listeners.forEach { listener ->
            listener.identify(userId, config)
        }
    }

    suspend fun setup(userUUID: String?, config: AnalyticsConfig?) = identify(userUUID, config)
}
