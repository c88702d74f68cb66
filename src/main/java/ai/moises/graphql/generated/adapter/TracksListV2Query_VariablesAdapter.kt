/*
 * Serializes TracksListV2Query variables. The limit (under the name held in
 * seINqpPQlYUBt.cLiyAbc), offset and scope are always written, and query and category only when
 * set. Reading is not supported, so fromJson always throws.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.TracksListV2Query
import ai.moises.graphql.generated.type.adapter.LibraryScope_ResponseAdapter
import ai.moises.graphql.generated.type.adapter.TrackCategory_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import io.reactivex.internal.subscribers.strings.seINqpPQlYUBt

object TracksListV2Query_VariablesAdapter : Adapter<TracksListV2Query> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TracksListV2Query {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TracksListV2Query,
  ) {
      writer.name(seINqpPQlYUBt.cLiyAbc)
      IntAdapter.toJson(writer, customScalarAdapters, value.limit)
      writer.name("offset")
      IntAdapter.toJson(writer, customScalarAdapters, value.offset)
    // An Optional.Absent query leaves the key out entirely. Optional.Present(null) is different:
    // it writes an explicit null through NullableStringAdapter. present() unwraps the Optional
    // before delegating.
    if (value.query is Optional.Present) {
      writer.name("query")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.query)
    }
      writer.name("scope")
      LibraryScope_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.scope)
    if (value.category is Optional.Present) {
      writer.name("category")
      // category is wrapped the same way. present() unwraps the Optional, nullable() allows a
      // present null, and list() writes each category through TrackCategory_ResponseAdapter.
      TrackCategory_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.category)
    }
  }
}
