/*
 * Converts a GraphQL playlist video into the app's Video model, mapping its orientation through
 * VideoOrientationGraphqlToEntityMapper.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.Video
import ai.moises.graphql.generated.fragment.PlaylistFragment
import android.os.Bundle

object VideoMapper : DataMapper<Any?, Any?> {
    public override fun map(bundle: Bundle?, data: Any?): Video {
        val value = data as PlaylistFragment.Video
        // The result is cast to Video.Orientation, and any other type throws ClassCastException.
        val orientationEntity = VideoOrientationGraphqlToEntityMapper.map(null, value.orientation) as Video.Orientation
        // Duration is widened to Double, and a null externalUrl becomes an empty string.
        return Video(
            title = value.title,
            thumbnail = value.thumbnail,
            video = value.video,
            duration = value.duration.toDouble(),
            orientation = orientationEntity,
            externalUrl = value.externalUrl ?: ""
        )
    }
}
