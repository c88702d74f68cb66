/*
 * Converts the deleteTask mutation's JSON response into DeleteTaskMutation.Data and back. The one
 * boolean field must be present when reading, and toJson writes it into an object the caller has
 * opened.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.BooleanAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.DeleteTaskMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object DeleteTaskMutation_ResponseAdapter {

  public object Data : Adapter<DeleteTaskMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteTask")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteTaskMutation.Data {
      var _deleteTask: Boolean? = null
      // Any selectName result other than 0 ends the loop. Surrounding object boundaries belong to
      // the caller.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteTask = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without deleteTask makes the !! throw a NullPointerException rather than return
      // Data.
      return DeleteTaskMutation.Data(
        deleteTask = _deleteTask!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteTaskMutation.Data) {
      writer.name("deleteTask")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deleteTask)
    }
  }
}
