/*
 * Holds the mobile banner and tooltip announcement lists, either of which may be null.
 */
package ai.moises.data.model

data class CMSPayload(
    val mobile: Mobile
) {
    data class Mobile(
        val banner: List<RemoteAnnouncementBanner>?,
        val tooltip: List<RemoteAnnouncementTooltip>?
    )
}
