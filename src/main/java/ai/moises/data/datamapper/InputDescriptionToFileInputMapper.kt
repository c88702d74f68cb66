/*
 * Builds a GraphQL FileInput from an InputDescription, copying the input, temporary location and
 * name, and translating the input type into a FileProvider.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.InputDescription
import ai.moises.graphql.generated.type.FileInput
import ai.moises.graphql.generated.type.FileProvider
import android.os.Bundle

object InputDescriptionToFileInputMapper : DataMapper<Any?, Any?> {
    override fun map(mapperArg: Bundle?, param: Any?): Any? {
        val inputDescription = param as InputDescription
        // This when has no else, so it must cover every Type and a new Type has to be added here;
        // Unknown maps to UNKNOWN__.
        val fileProvider = when (inputDescription.inputType) {
            InputDescription.Type.Url -> FileProvider.URL
            InputDescription.Type.File -> FileProvider.FILESYSTEM
            InputDescription.Type.Record -> FileProvider.RECORD
            InputDescription.Type.Unknown -> FileProvider.UNKNOWN__
        }
        return FileInput(
            provider = fileProvider,
            input = inputDescription.input,
            tempLocation = inputDescription.tmpLocation,
            name = inputDescription.name
        )
    }
}
