package ai.moises.analytics.analyticsclient

/**
 * What the startup initializer reads from the application's graph to get the conversion client.
 */
interface ConversionClientEntryPoint {
    fun conversionClient(): ConversionClient
}
