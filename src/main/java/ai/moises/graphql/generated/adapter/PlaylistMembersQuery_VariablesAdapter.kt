/*
 * Writes the variables of the playlist members query, a single id string, into a JSON request
 * body; reading variables back is not supported, and fromJson always throws.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.PlaylistMembersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PlaylistMembersQuery_VariablesAdapter :
    Adapter<PlaylistMembersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlaylistMembersQuery {
    throw Exception("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlaylistMembersQuery
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  public fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlaylistMembersQuery
  ) {
    // Only a name and its value are written, with no beginObject or endObject, so the caller must
    // already have opened the enclosing variables object.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
