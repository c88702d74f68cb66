/*
 * Writes the scope variable of the tracks count query as a JSON list, with each element written
 * through LibraryScope_ResponseAdapter. Reading the query back is refused, because fromJson always
 * throws IllegalStateException.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.TracksTotalCountQuery
import ai.moises.graphql.generated.type.adapter.LibraryScope_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list

public object TracksTotalCountQuery_VariablesAdapter : Adapter<TracksTotalCountQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TracksTotalCountQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TracksTotalCountQuery,
  ) {
    // Only a name and a value are written here, so the writer must already be inside an open JSON
    // object.
    writer.name("scope")
    LibraryScope_ResponseAdapter.list().toJson(writer, customScalarAdapters,
        value.scope)
  }
}
