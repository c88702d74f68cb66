/*
 * Maps each Video.Orientation to the matching generated VideoOrientation value.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.model.Video
import ai.moises.graphql.generated.type.VideoOrientation
import android.os.Bundle

object VideoOrientationEntityToGraphqlMapper : DataMapper<Any, Any> {
    override fun map(bundle: Bundle?, data: Any): VideoOrientation {
        // The when has no else, so a new Orientation value fails to compile here until it is
        // mapped.
        return when (data as Video.Orientation) {
            Video.Orientation.Landscape -> VideoOrientation.LANDSCAPE
            Video.Orientation.Portrait -> VideoOrientation.PORTRAIT
        }
    }
}
