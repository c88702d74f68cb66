/*
 * Rebuilds a GraphQL PlaylistFragment from a stored PlaylistEntity. Flat entity fields are wrapped
 * into the fragment's nested Tracks, Creator and Guests objects, and the type and metadata are
 * handed to other mappers.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.PlaylistEntity
import ai.moises.graphql.generated.fragment.PlaylistFragment
import android.os.Bundle

object PlaylistEntityMapper : DataMapper<Any?, Any?> {

    override fun map(bundle: Bundle?, data: Any?): Any {
        val entity = data as PlaylistEntity
        // A missing creator gives a Creator with an empty id and name, not null. A null metadata
        // gives a null custom block, so PlaylistMetadataEntityMapper runs only when metadata
        // exists.
        return PlaylistFragment(
            id = entity.id,
            name = entity.name,
            description = entity.description,
            tracks = PlaylistFragment.Tracks(entity.totalSongs),
            isGlobal = entity.isGlobal,
            viewOnly = entity.viewOnly,
            creator = PlaylistFragment.Creator(
                id = entity.creator?.id ?: "",
                name = entity.creator?.name ?: ""
            ),
            invite = entity.inviteId,
            guests = PlaylistFragment.Guests(entity.guestCount, entity.isFull),
            type = PlaylistTypeEntityToGraphqlMapper
                .map(
                    null,
                    entity.type
                ),
            expireAt = entity.expiresAt,
            isShared = entity.isShared,
            custom = entity.metadata?.let {
                // The helper's result is cast to fit the custom field; any other type throws
                // ClassCastException.
                PlaylistMetadataEntityMapper.map(null, it) as PlaylistFragment.Custom
            }
        )
    }
}
