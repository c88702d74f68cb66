/*
 * Writes the variables of PlaylistsListQuery into a JSON object the caller has already opened.
 * asGuest is always written, while types and operationsTypes are written only when set. Parsing
 * the variables is refused with IllegalStateException.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.PlaylistsListQuery
import ai.moises.graphql.generated.type.adapter.PlaylistType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object PlaylistsListQuery_VariablesAdapter : Adapter<PlaylistsListQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistsListQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: PlaylistsListQuery) {
    writeVariables(writer, customScalarAdapters, value)
  }

  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaylistsListQuery,
  ) {
    writer.name("asGuest")
    // asGuest is a plain Boolean, so it is written on every call, even when false.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.asGuest)
    // Each optional list is written only when it is Optional.Present. Absent leaves the key out,
    // while Present(null) sends an explicit null.
    if (value.types is Optional.Present) {
      writer.name("types")
      // Elements of types go through PlaylistType_ResponseAdapter, the same adapter used to read
      // that type from responses.
      PlaylistType_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.types)
    }
    if (value.operationsTypes is Optional.Present) {
      writer.name("operationsTypes")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.operationsTypes)
    }
  }
}
