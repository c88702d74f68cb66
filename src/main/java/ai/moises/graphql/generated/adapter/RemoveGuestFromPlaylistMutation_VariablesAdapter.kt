/*
 * Writes the playlistId and guestIds variables of RemoveGuestFromPlaylistMutation into a JSON
 * object the caller has opened. Reading them back throws IllegalStateException.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.RemoveGuestFromPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

object RemoveGuestFromPlaylistMutation_VariablesAdapter :
    Adapter<RemoveGuestFromPlaylistMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveGuestFromPlaylistMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RemoveGuestFromPlaylistMutation) {
    writeVariables(writer, customScalarAdapters, value)
  }

  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RemoveGuestFromPlaylistMutation,
  ) {
    writer.name("playlistId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlistId)
    writer.name("guestIds")
    // guestIds is sent as a JSON array of strings with no nullable or presence wrapper, so it is
    // always written. An empty list becomes [], and listOf("a", "b") becomes ["a","b"].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.guestIds)
  }
}
