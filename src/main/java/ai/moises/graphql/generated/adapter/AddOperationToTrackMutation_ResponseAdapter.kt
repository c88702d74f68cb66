/*
 * Converts the add-operations mutation's response, a non-null list of strings under
 * addOperationsToTrack, to and from AddOperationToTrackMutation.Data.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.AddOperationToTrackMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object AddOperationToTrackMutation_ResponseAdapter {
  object Data : Adapter<AddOperationToTrackMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("addOperationsToTrack")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddOperationToTrackMutation.Data {
      var _addOperationsToTrack: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter.list() reads a JSON array whose elements are all non-null strings.
          0 -> _addOperationsToTrack = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws a NullPointerException when the field is absent from the response.
      return AddOperationToTrackMutation.Data(addOperationsToTrack = _addOperationsToTrack!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddOperationToTrackMutation.Data) {
      writer.name("addOperationsToTrack")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.addOperationsToTrack)
    }
  }
}
