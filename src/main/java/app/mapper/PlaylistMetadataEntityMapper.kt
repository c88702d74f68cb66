/*
 * Builds the GraphQL custom block from stored playlist metadata, as PlaylistEntityMapper needs.
 * Each stored video goes through VideoEntityToFragmentMapper.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.PlaylistEntity
import ai.moises.graphql.generated.fragment.PlaylistFragment
import android.os.Bundle

object PlaylistMetadataEntityMapper : DataMapper<Any?, Any?> {

    override fun map(bundle: Bundle?, data: Any?): Any {
        // run scopes the entity so its fields are read unqualified; a null video list stays null.
        return (data as PlaylistEntity.PlaylistMetadataEntity).run {
            PlaylistFragment.Custom(
                backgroundUrl = backgroundUrl,
                backgroundColor = backgroundColor,
                logo = logo,
                infoUrl = infoUrl,
                infoTitle = infoTitle,
                video = videos?.map {
                    VideoEntityToFragmentMapper.map(null, it)
                }
            )
        }
    }
}
