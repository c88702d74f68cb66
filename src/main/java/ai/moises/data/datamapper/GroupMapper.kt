/*
 * Converts a user-details GraphQL group into a Group model; an unrecognised plan falls back to
 * Premium, and a blank or null owner name falls back to the owner's email.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.Group
import ai.moises.graphql.generated.UserDetailsQuery
import android.os.Bundle

object GroupMapper : DataMapper<Any, Any> {

    override fun map(context: Bundle?, data: Any): Any {
        val mGroup = data as UserDetailsQuery.Group
        return Group(
            id = mGroup.id,
            plan = Group.Plan.fromValue(mGroup.plan) ?: Group.Plan.Premium,
            isOwner = mGroup.isOwner,
            ownerName = mGroup.owner.name?.takeIf { it.isNotBlank() }
                ?: mGroup.owner.email,
            invitationPending = mGroup.isPending,
        )
    }
}
