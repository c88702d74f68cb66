/*
 * Serializes the join-playlist mutation's only variable, a required invitationId string. Decoding
 * variables throws IllegalStateException.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.JoinPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object JoinPlaylistMutation_VariablesAdapter : Adapter<JoinPlaylistMutation> {
  /**
   * Variables are output-only, so any attempt to read them fails here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      JoinPlaylistMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: JoinPlaylistMutation,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: JoinPlaylistMutation,
  ) {
    // invitationId is always written, because it is a plain string and not an Optional that could
    // be left out.
    writer.name("invitationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.invitationId)
  }
}
