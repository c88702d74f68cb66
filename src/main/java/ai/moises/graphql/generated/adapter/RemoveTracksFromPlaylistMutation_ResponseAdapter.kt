/*
 * Reads and writes the response data of RemoveTracksFromPlaylistMutation, whose only field is the
 * boolean removeTracksFromPlaylist. Data.fromJson walks the object's keys and requires that field,
 * and Data.toJson writes the same key back.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.RemoveTracksFromPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object RemoveTracksFromPlaylistMutation_ResponseAdapter {
  object Data : Adapter<RemoveTracksFromPlaylistMutation.Data> {
    private val RESPONSE_NAMES = listOf("removeTracksFromPlaylist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveTracksFromPlaylistMutation.Data {
      var _removeTracksFromPlaylist: Boolean? = null
      // The loop runs until selectName returns anything but 0. If the key appears twice, the later
      // value overwrites the earlier one.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _removeTracksFromPlaylist = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without removeTracksFromPlaylist leaves the local null, so the !! throws
      // NullPointerException instead of building Data.
      return RemoveTracksFromPlaylistMutation.Data(
        removeTracksFromPlaylist = _removeTracksFromPlaylist!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveTracksFromPlaylistMutation.Data) {
      writer.name("removeTracksFromPlaylist")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.removeTracksFromPlaylist)
    }
  }
}
