package ai.moises.analytics.analyticsclient

/**
 * What the startup initializer reads from the application's graph to get the RudderStack client.
 */
interface RudderClientEntryPoint {
    fun rudderAnalyticsClient(): RudderStackClient
}
