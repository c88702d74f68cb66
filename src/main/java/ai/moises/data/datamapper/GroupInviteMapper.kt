package ai.moises.data.datamapper

import ai.moises.data.model.Group
import ai.moises.graphql.generated.InviteDetailsQuery
import android.os.Bundle

/**
 * Unknown plan values fall back to Premium; a null or blank display name falls back to the owner's
 * email.
 */
object GroupInviteMapper : DataMapper<InviteDetailsQuery.InviteDetails, Group> {
    override fun map(bundle: Bundle?, data: InviteDetailsQuery.InviteDetails): Group {
        return Group(
            id = data.groupId,
            plan = Group.Plan.fromValue(data.plan) ?: Group.Plan.Premium,
            ownerName =
                data.owner.name.takeIf { !it.isNullOrBlank() } ?: data.owner.email,
            isOwner = data.isOwner,
            isReadyToBeJoined = true)
    }
}
