/*
 * Writes the variables of a PlaylistInviteQuery as JSON: inviteId always, and operationsTypes only
 * when a value was supplied.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.PlaylistInviteQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

public object PlaylistInviteQuery_VariablesAdapter : Adapter<PlaylistInviteQuery> {
  /**
   * Variables are write-only here, so reading them throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlaylistInviteQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlaylistInviteQuery,
  ) {
    writer.name("inviteId")
    StringAdapter.toJson(writer, customScalarAdapters, value.inviteId)
    // Optional.Absent leaves operationsTypes out of the JSON entirely, while
    // Optional.Present(null) writes an explicit null. Present(listOf("a")) writes
    // "operationsTypes":["a"].
    if (value.operationsTypes is Optional.Present) {
      writer.name("operationsTypes")
      // present() unwraps the Optional, nullable() allows a null list, and list() writes each
      // element through StringAdapter.
      StringAdapter.list().nullable().present().toJson(
          writer,
          customScalarAdapters,
          value.operationsTypes
      )
    }
  }
}
