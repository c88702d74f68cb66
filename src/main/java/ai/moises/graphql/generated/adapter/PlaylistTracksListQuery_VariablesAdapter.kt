/*
 * Serializes the variables of a PlaylistTracksListQuery as JSON name/value pairs, and refuses to
 * read them back. toJson passes straight to writeVariables, which writes into a JSON object the
 * caller has already opened.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.PlaylistTracksListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object PlaylistTracksListQuery_VariablesAdapter : Adapter<PlaylistTracksListQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistTracksListQuery {
    // Variables only travel outward, so any attempt to parse this type fails at once with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: PlaylistTracksListQuery) {
    writeVariables(writer, customScalarAdapters, value)
  }

  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaylistTracksListQuery,
  ) {
    writer.name("playlistId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlistId)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)
    // If operationsTypes is Absent, nothing is written and the key is left out.
    // Optional.Present(null) writes "operationsTypes": null, and Optional.Present(listOf("a"))
    // writes ["a"].
    if (value.operationsTypes is Optional.Present) {
      writer.name("operationsTypes")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.operationsTypes)
    }
  }
}
