/*
 * Maps a GraphQL FileProvider to the matching InputDescription.Type, and any other provider
 * becomes Unknown.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.InputDescription
import ai.moises.graphql.generated.type.FileProvider
import android.os.Bundle

object FileProviderToInputTypeMapper : DataMapper<Any?, Any?> {
    override fun map(mapperArg: Bundle?, param: Any?): Any {
        // An argument that is not a FileProvider fails this cast.
        return when (param as FileProvider) {
            FileProvider.URL -> InputDescription.Type.Url
            FileProvider.FILESYSTEM -> InputDescription.Type.File
            FileProvider.RECORD -> InputDescription.Type.Record
            else -> InputDescription.Type.Unknown
        }
    }
}
