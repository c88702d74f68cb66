/*
 * Copies DTO playlist metadata into its stored entity form one field at a time, passing the video
 * list through without converting its items.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity
import android.os.Bundle

object PlaylistMetadataDtoMapper : DataMapper<Any?, Any?> {
    public override fun map(
        bundle: Bundle?,
        data: Any?
    ): PlaylistEntity.PlaylistMetadataEntity {
        // The bundle is unused, and a non-DTO input throws ClassCastException.
        val dto = data as PlaylistDTO.PlaylistMetadataDTO
        return PlaylistEntity.PlaylistMetadataEntity(
            backgroundUrl = dto.backgroundUrl,
            backgroundColor = dto.backgroundColor,
            logo = dto.logo,
            infoUrl = dto.infoUrl,
            infoTitle = dto.infoTitle,
            videos = dto.videos
        )
    }
}
