/*
 * Converts a playlist type from the DTO enum to the entity enum, the middle step between
 * PlaylistTypeGraphqlToDtoMapper and PlaylistTypeEntityToGraphqlMapper.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity
import android.os.Bundle

object PlaylistTypeDtoToEntityMapper : DataMapper<Any, Any> {
    override fun map(bundle: Bundle?, data: Any): PlaylistEntity.PlaylistTypeEntity {
        // The cast throws ClassCastException for any other input type; any value other than the
        // three named ones, Common included, falls to Common.
        return when (data as PlaylistDTO.PlaylistTypeDTO) {
            PlaylistDTO.PlaylistTypeDTO.Collection -> PlaylistEntity.PlaylistTypeEntity.Collection
            PlaylistDTO.PlaylistTypeDTO.Branded -> PlaylistEntity.PlaylistTypeEntity.Branded
            PlaylistDTO.PlaylistTypeDTO.JamSession -> PlaylistEntity.PlaylistTypeEntity.JamSession
            else -> PlaylistEntity.PlaylistTypeEntity.Common
        }
    }
}
