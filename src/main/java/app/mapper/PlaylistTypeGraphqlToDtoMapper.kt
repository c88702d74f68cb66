/*
 * Turns a generated GraphQL PlaylistType into the DTO enum, the first step from GraphQL towards
 * the entity.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.PlaylistDTO
import ai.moises.graphql.generated.type.PlaylistType
import android.os.Bundle

object PlaylistTypeGraphqlToDtoMapper : DataMapper<Any, Any> {
    override fun map(bundle: Bundle?, data: Any): PlaylistDTO.PlaylistTypeDTO {
        // Any value outside COLLECTION, BRANDED and JAMSESSION, COMMON included, is read as
        // Common.
        return when (data as PlaylistType) {
            PlaylistType.COLLECTION -> PlaylistDTO.PlaylistTypeDTO.Collection
            PlaylistType.BRANDED -> PlaylistDTO.PlaylistTypeDTO.Branded
            PlaylistType.JAMSESSION -> PlaylistDTO.PlaylistTypeDTO.JamSession
            else -> PlaylistDTO.PlaylistTypeDTO.Common
        }
    }
}
