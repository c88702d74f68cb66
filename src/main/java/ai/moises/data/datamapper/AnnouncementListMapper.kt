/*
 * Maps a list of announcement query results to RemoteAnnouncement values, one per entry and in the
 * same order. Each entry's cmsPayload is turned into text and parsed as a CMSPayload, and only the
 * first mobile banner and the first tooltip are kept.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.CMSPayload
import ai.moises.data.model.RemoteAnnouncement
import ai.moises.data.model.RemoteAnnouncementBanner
import ai.moises.data.model.RemoteAnnouncementTooltip
import ai.moises.extension.StringUtils
import ai.moises.graphql.generated.AnnouncementQuery
import android.os.Bundle

object AnnouncementListMapper : DataMapper<Any?, Any?> {
    override fun map(mapperArg: Bundle?, param: Any?): Any {
        val param = (param as List<*>).map { it as AnnouncementQuery.Announcement }
        return param.map { announcement ->
            val payload = StringUtils.parseJson(
                CMSPayload::class.java,
                announcement.cmsPayload.toString()
            )

            val id = announcement.id
            val startAt = announcement.startAt
            val name = announcement.name

            // A null payload, a missing mobile section or an empty list leaves banner or tooltip
            // null, but the announcement is still emitted with its id and start time.
            val banner: RemoteAnnouncementBanner? =
                payload?.mobile?.banner?.firstOrNull()?.let { RemoteAnnouncementBanner.copyWith(it, id, startAt, name) }
            val tooltip: RemoteAnnouncementTooltip? = payload?.mobile?.tooltip?.firstOrNull()?.copy(name = name)

            RemoteAnnouncement(
                id = id,
                banner = banner,
                tooltip = tooltip,
                startAt = startAt
            )
        }
    }
}
