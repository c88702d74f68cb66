/*
 * Writes the playlist query variables: playlistId is always written, and operationsTypes only when
 * the caller supplied it; fromJson always throws because this adapter only writes variables.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.PlaylistQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

public object PlaylistQuery_VariablesAdapter : Adapter<PlaylistQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlaylistQuery {
    throw Exception("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlaylistQuery
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  public fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlaylistQuery
  ) {
    writer.name("playlistId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlistId)

    // Optional variable: only written when a value was provided.
    if (value.operationsTypes is Optional.Present) {
      writer.name("operationsTypes")
      // present() unwraps Optional.Present, and nullable() lets Present(null) be written as JSON
      // null, so Absent leaves out the key while Present(null) sends an explicit null; list()
      // writes the strings as a JSON array.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, (value.operationsTypes as Optional.Present<List<String>?>))
    }
  }
}
