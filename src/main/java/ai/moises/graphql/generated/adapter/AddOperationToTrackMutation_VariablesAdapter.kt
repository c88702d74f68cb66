/*
 * Writes the two variables of the add-operations mutation: trackId as a string, and operations as
 * an array of objects, each one written by OperationInput_InputAdapter.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.AddOperationToTrackMutation
import ai.moises.graphql.generated.type.adapter.OperationInput_InputAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object AddOperationToTrackMutation_VariablesAdapter {
  fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddOperationToTrackMutation) {
    writer.name("trackId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trackId)
    writer.name("operations")
    // obj() writes each input as a JSON object, and list() puts them in an array in list order.
    OperationInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.operations)
  }
}
