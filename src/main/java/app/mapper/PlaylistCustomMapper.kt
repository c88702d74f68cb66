/*
 * Turns a GraphQL playlist custom block into DTO metadata. It copies the display fields and passes
 * each video through VideoMapper; a null video list stays null rather than becoming empty.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.PlaylistDTO
import ai.moises.graphql.generated.fragment.PlaylistFragment
import android.os.Bundle

object PlaylistCustomMapper : DataMapper<Any?, Any?> {
    public override fun map(bundle: Bundle?, data: Any?): PlaylistDTO.PlaylistMetadataDTO {
        // The bundle is unused, and data of any other type throws ClassCastException.
        val value = data as PlaylistFragment.Custom
        return PlaylistDTO.PlaylistMetadataDTO(
            backgroundUrl = value.backgroundUrl,
            backgroundColor = value.backgroundColor,
            logo = value.logo,
            infoUrl = value.infoUrl,
            infoTitle = value.infoTitle,
            videos = value.video
                ?.map { VideoMapper.map(null, it) }
        )
    }
}
