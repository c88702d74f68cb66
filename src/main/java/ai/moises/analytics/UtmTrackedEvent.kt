/*
 * Base for events that carry install attribution: its init copies the five UTM fields from
 * installationInfo into the bundle, storing null for each one when installationInfo is null.
 */
package ai.moises.analytics

import ai.moises.data.model.InstallationInfo

abstract class UtmTrackedEvent(
    val eventName: String,
    installationInfo: InstallationInfo?
) : AnalyticsEvent3(eventName, 2) {
    init {
        bundle.putString("utm_source", installationInfo?.utmSource)
        bundle.putString("utm_campaign", installationInfo?.utmCampaign)
        bundle.putString("utm_medium", installationInfo?.utmMedium)
        bundle.putString("utm_term", installationInfo?.utmTerm)
        bundle.putString("utm_content", installationInfo?.utmContent)
    }

    /**
     * Final, so subclasses always report the name passed to this constructor.
     */
    final override fun getName(): String = eventName
}
