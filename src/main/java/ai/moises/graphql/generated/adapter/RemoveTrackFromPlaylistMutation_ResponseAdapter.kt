/*
 * Reads and writes the response of RemoveTrackFromPlaylistMutation, whose only field is the
 * required Boolean removeTrackFromPlaylist.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.RemoveTrackFromPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object RemoveTrackFromPlaylistMutation_ResponseAdapter {
  object Data : Adapter<RemoveTrackFromPlaylistMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("removeTrackFromPlaylist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveTrackFromPlaylistMutation.Data {
      var _removeTrackFromPlaylist: Boolean? = null
      while (true) {
        // Only index 0, matching removeTrackFromPlaylist, is handled; any other selectName result
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _removeTrackFromPlaylist =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the field never appeared, !! throws NullPointerException, so a missing result is an
      // error rather than false.
      return RemoveTrackFromPlaylistMutation.Data(
        removeTrackFromPlaylist = _removeTrackFromPlaylist!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveTrackFromPlaylistMutation.Data,
    ) {
      writer.name("removeTrackFromPlaylist")
      // The key is written before its value because JsonWriter pairs each name with the value that
      // follows it.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.removeTrackFromPlaylist)
    }
  }
}
