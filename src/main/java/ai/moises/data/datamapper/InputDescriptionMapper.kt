/*
 * Turns an upload-file mutation result into an input description, choosing the subclass by the
 * input type that FileProviderToInputTypeMapper derives from the file's provider.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.InputDescription
import ai.moises.data.model.SignedURLInputDescription
import ai.moises.data.model.SimpleInputDescription
import ai.moises.graphql.generated.UploadFileMutation
import android.os.Bundle

object InputDescriptionMapper : DataMapper<Any, Any> {

    override fun map(
        context: Bundle?,
        data: Any,
    ): Any {
        val file = data as UploadFileMutation.UploadFile
        val type = FileProviderToInputTypeMapper.map(
            null,
            file.provider,
        ) as InputDescription.Type

        // Only File and Record inputs carry a signed URL; every other type gets a
        // SimpleInputDescription without one.
        return if (type != InputDescription.Type.File &&
            type != InputDescription.Type.Record
        ) {
            SimpleInputDescription(
                name = file.name,
                input = file.input,
                tmpLocation = file.tempLocation,
                inputType = type,
            )
        } else {
            // A missing signed URL becomes an empty string rather than null.
            SignedURLInputDescription(
                signedURL = file.signedUrl ?: "",
                name = file.name,
                input = file.input,
                tmpLocation = file.tempLocation,
                inputType = type,
            )
        }
    }
}
