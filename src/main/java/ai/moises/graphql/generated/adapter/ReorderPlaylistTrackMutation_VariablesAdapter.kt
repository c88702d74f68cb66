/*
 * Writes the variables of ReorderPlaylistTrackMutation: playlistId as a string, then the reoder
 * list as an array of TrackReorderInputV2 objects. Reading variables back is rejected with an
 * exception.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.ReorderPlaylistTrackMutation
import ai.moises.graphql.generated.type.adapter.TrackReorderInputV2_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ReorderPlaylistTrackMutation_VariablesAdapter : Adapter<ReorderPlaylistTrackMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReorderPlaylistTrackMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReorderPlaylistTrackMutation) {
    writer.name("playlistId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlistId)
    writer.name("reoder")
    // obj(false) writes each TrackReorderInputV2 through its input adapter as a nested, unbuffered
    // JSON object, and list() places those objects in one array in list order.
    TrackReorderInputV2_InputAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.reoder)
  }
}
