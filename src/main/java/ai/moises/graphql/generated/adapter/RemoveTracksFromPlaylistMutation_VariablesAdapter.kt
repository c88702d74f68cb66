/*
 * Writes the variables of RemoveTracksFromPlaylistMutation: playlistId as a string, then
 * trackOrders as an array of integers. fromJson always throws, so this adapter is used for writing
 * only.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.RemoveTracksFromPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

object RemoveTracksFromPlaylistMutation_VariablesAdapter : Adapter<RemoveTracksFromPlaylistMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveTracksFromPlaylistMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveTracksFromPlaylistMutation) {
    writer.name("playlistId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlistId)
    writer.name("trackOrders")
    // IntAdapter.list() writes every element of trackOrders in order inside one JSON array; for
    // example, listOf(2, 5) becomes [2,5].
    IntAdapter.list().toJson(writer, customScalarAdapters, value.trackOrders)
  }
}
