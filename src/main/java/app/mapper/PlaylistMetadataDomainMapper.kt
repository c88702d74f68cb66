/*
 * Copies stored playlist metadata field by field into the domain PlaylistMetadata, passing the
 * video list through without converting its items.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.PlaylistEntity
import ai.moises.domain.model.PlaylistMetadata
import android.os.Bundle

object PlaylistMetadataDomainMapper : DataMapper<Any?, Any?> {
    public override fun map(
        bundle: Bundle?,
        data: Any?,
    ): Any {
        // Any other input type throws ClassCastException; the bundle is ignored.
        val entity = data as PlaylistEntity.PlaylistMetadataEntity
        return PlaylistMetadata(
            backgroundUrl = entity.backgroundUrl,
            backgroundColor = entity.backgroundColor,
            logo = entity.logo,
            infoUrl = entity.infoUrl,
            infoTitle = entity.infoTitle,
            videos = entity.videos,
        )
    }
}
