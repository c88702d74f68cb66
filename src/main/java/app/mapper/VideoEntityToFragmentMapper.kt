/*
 * Builds a GraphQL PlaylistFragment.Video from a Video entity and hands orientation to
 * VideoOrientationEntityToGraphqlMapper.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.Video
import ai.moises.graphql.generated.fragment.PlaylistFragment
import android.os.Bundle

object VideoEntityToFragmentMapper : DataMapper<Any, Any> {
    override fun map(bundle: Bundle?, data: Any): PlaylistFragment.Video {
        val entity = data as Video
        val title = entity.title
        val thumbnail = entity.thumbnail
        val videoUrl = entity.video
        val duration = entity.duration
        val orientation = entity.orientation
        val externalUrl = entity.externalUrl
        val orientationMapper = VideoOrientationEntityToGraphqlMapper
        // Arguments are positional, so their order must follow the constructor, and title and
        // thumbnail are both Strings that would swap without error; a null title or thumbnail
        // becomes an empty string.
        return PlaylistFragment.Video(
            duration.toInt(),
            orientationMapper.map(null, orientation),
            title.orEmpty(),
            thumbnail.orEmpty(),
            videoUrl,
            externalUrl,
        )
    }
}
