/*
 * Reverse of VideoOrientationEntityToGraphqlMapper, turning a GraphQL orientation back into a
 * Video.Orientation.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.Video
import ai.moises.graphql.generated.type.VideoOrientation
import android.os.Bundle

object VideoOrientationGraphqlToEntityMapper : DataMapper<Any, Any> {
    override fun map(bundle: Bundle?, data: Any): Video.Orientation {
        // Only PORTRAIT is matched; every other value, LANDSCAPE included, becomes Landscape.
        return when (data as VideoOrientation) {
            VideoOrientation.PORTRAIT -> Video.Orientation.Portrait
            else -> Video.Orientation.Landscape
        }
    }
}
