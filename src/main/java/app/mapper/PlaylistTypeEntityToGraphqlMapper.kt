/*
 * Converts an entity playlist type to the generated GraphQL PlaylistType, matching the DTO mapper
 * case for case.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.PlaylistEntity
import ai.moises.graphql.generated.type.PlaylistType
import android.os.Bundle

object PlaylistTypeEntityToGraphqlMapper : DataMapper<Any, Any> {
    override fun map(bundle: Bundle?, data: Any): PlaylistType {
        // Collection, Branded and JamSession map by name, and every other entity value becomes
        // COMMON.
        return when (data as PlaylistEntity.PlaylistTypeEntity) {
            PlaylistEntity.PlaylistTypeEntity.Collection -> PlaylistType.COLLECTION
            PlaylistEntity.PlaylistTypeEntity.Branded -> PlaylistType.BRANDED
            PlaylistEntity.PlaylistTypeEntity.JamSession -> PlaylistType.JAMSESSION
            else -> PlaylistType.COMMON
        }
    }
}
