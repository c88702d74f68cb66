package ai.moises.analytics

/**
 * A feature announcement event: the announcement's id and name and whether it showed as a banner
 * or a tooltip.
 */
abstract class FeatureAnnouncementEvent(
    eventName: String,
    announcementId: String,
    announcementName: String?,
    announcementType: AnnouncementType,
) : AnalyticsEvent(eventName) {
    init {
        params.putString("announcement_id", announcementId)
        params.putString("announcement_name", announcementName)
        params.putString("announcement_type", announcementType.value)
    }

    enum class AnnouncementType(val value: String) {
        Banner("banner"),
        Tooltip("tooltip"),
    }
}

/** Sent when an announcement is shown. */
class AnnouncementAnalyticsEvent(
    announcementId: String,
    announcementName: String?,
    announcementType: AnnouncementType,
) : FeatureAnnouncementEvent("feature_announcement_displayed", announcementId, announcementName, announcementType)

/** Sent when the user acts on an announcement through its button. */
class FeatureAnnouncementViewedEvent(
    announcementId: String,
    announcementName: String?,
    announcementType: AnnouncementType,
) : FeatureAnnouncementEvent("feature_announcement_viewed", announcementId, announcementName, announcementType)
