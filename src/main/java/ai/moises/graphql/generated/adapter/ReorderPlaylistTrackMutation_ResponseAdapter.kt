/*
 * Reads and writes the response data of ReorderPlaylistTrackMutation, whose single field is the
 * boolean reorderPlaylistTracks. fromJson collects it by key and insists that it is present, while
 * toJson emits it under the same name.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.ReorderPlaylistTrackMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object ReorderPlaylistTrackMutation_ResponseAdapter {
  object Data : Adapter<ReorderPlaylistTrackMutation.Data> {
    private val RESPONSE_NAMES = listOf("reorderPlaylistTracks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReorderPlaylistTrackMutation.Data {
      var _reorderPlaylistTracks: Boolean? = null
      // The loop stops on the first selectName result other than 0. A repeated key keeps only its
      // last value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reorderPlaylistTracks = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If reorderPlaylistTracks never appeared, the !! throws NullPointerException, so Data is
      // never built with a missing flag.
      return ReorderPlaylistTrackMutation.Data(
        reorderPlaylistTracks = _reorderPlaylistTracks!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReorderPlaylistTrackMutation.Data) {
      writer.name("reorderPlaylistTracks")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.reorderPlaylistTracks)
    }
  }
}
