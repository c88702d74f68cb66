/*
 * Writes the variables of ReprocessOperationsMutation: ids as an array of strings, then
 * supportedOperations as an array of OperationInput objects. fromJson always throws, so this
 * adapter only writes.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.ReprocessOperationsMutation
import ai.moises.graphql.generated.type.adapter.OperationInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ReprocessOperationsMutation_VariablesAdapter : Adapter<ReprocessOperationsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReprocessOperationsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReprocessOperationsMutation) {
    writer.name("ids")
    // StringAdapter.list() writes the ids in order as one JSON array; for example, listOf("a",
    // "b") becomes ["a","b"].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.ids)
    writer.name("supportedOperations")
    // Each OperationInput is written as a nested object through OperationInput_InputAdapter,
    // unbuffered, and list() wraps the objects in an array.
    OperationInput_InputAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.supportedOperations)
  }
}
