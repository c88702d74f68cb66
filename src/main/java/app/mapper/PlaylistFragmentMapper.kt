/*
 * Converts a GraphQL PlaylistFragment into the app's PlaylistDTO. It fills defaults for nullable
 * fields, delegates the type to PlaylistTypeGraphqlToDtoMapper and delegates the custom block to
 * PlaylistCustomMapper.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.PlaylistDTO
import ai.moises.graphql.generated.fragment.PlaylistFragment
import android.os.Bundle

object PlaylistFragmentMapper : DataMapper<Any?, Any?> {

    override fun map(
        bundle: Bundle?,
        data: Any?
    ): PlaylistDTO {
        val playlistFragment = data as PlaylistFragment
        // Metadata is mapped before the with block; a fragment without a custom block yields null
        // metadata.
        val customDTO = playlistFragment.custom?.let {
            PlaylistCustomMapper.map(
                null,
                it
            )
        }

        return with(playlistFragment) {
            // Nulls are defaulted here: description and creator name become empty strings, and
            // isGlobal, isShared and viewOnly become false. The DTO therefore never carries null
            // for these fields, while invite and expireAt pass through as they are.
            PlaylistDTO(
                id = id,
                name = name,
                description = description.orEmpty(),
                type = PlaylistTypeGraphqlToDtoMapper.map(
                    null,
                    playlistFragment.type
                ),
                isGlobal = isGlobal ?: false,
                isShared = isShared ?: false,
                creator = PlaylistDTO.CreatorDTO(
                    id = creator.id,
                    name = creator.name ?: ""
                ),
                totalSongs = tracks.totalCount,
                guestsCount = guests.totalCount,
                inviteId = invite,
                isFull = guests.isFull,
                expiresAt = expireAt,
                viewOnly = viewOnly ?: false,
                metadata = customDTO
            )
        }
    }
}
