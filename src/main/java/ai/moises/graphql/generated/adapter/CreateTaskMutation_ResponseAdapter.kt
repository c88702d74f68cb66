/*
 * Parses the create-task mutation response into CreateTaskMutation.Data and keeps createTask as an
 * untyped value instead of a typed object.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.CreateTaskMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object CreateTaskMutation_ResponseAdapter {

  object Data : Adapter<CreateTaskMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "createTask"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTaskMutation.Data {
      var _createTask: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter reads whatever JSON value is present, such as a map, list, string, number
          // or boolean, without checking its shape.
          0 -> _createTask = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response has no createTask, the !! throws instead of returning Data.
      return CreateTaskMutation.Data(
        createTask = _createTask!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTaskMutation.Data) {
      writer.name("createTask")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createTask)
    }
  }
}
