/*
 * Holds an announcement that may carry a banner, a tooltip, both or neither, plus a start date.
 * Equality and hashing cover all four fields.
 */
package ai.moises.data.model

import java.util.Date

class RemoteAnnouncement(
    val id: String,
    val banner: RemoteAnnouncementBanner?,
    val tooltip: RemoteAnnouncementTooltip?,
    val startAt: Date
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteAnnouncement) return false

        if (id != other.id) return false
        if (banner != other.banner) return false
        if (tooltip != other.tooltip) return false
        if (startAt != other.startAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A missing banner or tooltip contributes 0, which keeps hashing consistent with equals,
        // since equals treats two nulls as equal.
        result = 31 * result + (banner?.hashCode() ?: 0)
        result = 31 * result + (tooltip?.hashCode() ?: 0)
        result = 31 * result + startAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoteAnnouncement(id=$id, banner=$banner, tooltip=$tooltip, startAt=$startAt)"
    }
}
