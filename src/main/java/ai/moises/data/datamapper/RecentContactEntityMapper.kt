package ai.moises.data.datamapper

import ai.moises.data.model.entity.recentcontact.RecentContactEntity
import ai.moises.data.model.recentcontact.RecentContact
import android.os.Bundle

/**
 * A stored recent contact as the invite screens show it; a missing name or avatar becomes "".
 */
object RecentContactEntityMapper : DataMapper<RecentContactEntity, RecentContact> {
    override fun map(bundle: Bundle?, data: RecentContactEntity): RecentContact =
        RecentContact(data.id, data.memberId, data.name.orEmpty(), data.avatarUrl.orEmpty(), data.invited)
}
