/*
 * Reads and writes the response of RemoveGuestFromPlaylistMutation, which is a single Boolean
 * named removeGuestFromPlaylist, in one pass with no nested objects.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.RemoveGuestFromPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object RemoveGuestFromPlaylistMutation_ResponseAdapter {
  object Data : Adapter<RemoveGuestFromPlaylistMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("removeGuestFromPlaylist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveGuestFromPlaylistMutation.Data {
      var _removeGuestFromPlaylist: Boolean? = null
      // The loop ends as soon as selectName returns anything other than 0, which is the index of
      // removeGuestFromPlaylist in RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _removeGuestFromPlaylist =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The field is required. If it was never read, !! throws NullPointerException instead of
      // defaulting to false.
      return RemoveGuestFromPlaylistMutation.Data(
        removeGuestFromPlaylist = _removeGuestFromPlaylist!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveGuestFromPlaylistMutation.Data,
    ) {
      writer.name("removeGuestFromPlaylist")
      // The value written is the non-null Boolean held in Data, so toJson always emits true or
      // false.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.removeGuestFromPlaylist)
    }
  }
}
