/*
 * Reads and writes the response of the playlist unsubscribe mutation, whose only field is the
 * boolean unsubscribeFromPlaylist.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UnsubscribeFromPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UnsubscribeFromPlaylistMutation_ResponseAdapter {
  public object Data : Adapter<UnsubscribeFromPlaylistMutation.Data> {
    private val RESPONSE_NAMES = listOf("unsubscribeFromPlaylist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnsubscribeFromPlaylistMutation.Data {
      var unsubscribeFromPlaylist: kotlin.Boolean? = null
      // Each pass asks selectName for the next field. 0 means unsubscribeFromPlaylist and is read
      // with BooleanAdapter; any other result stops the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> unsubscribeFromPlaylist = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The !! turns a missing or null unsubscribeFromPlaylist into a NullPointerException, so
      // Data always holds a real true or false.
      return UnsubscribeFromPlaylistMutation.Data(
        unsubscribeFromPlaylist = unsubscribeFromPlaylist!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnsubscribeFromPlaylistMutation.Data,
    ) {
      writer.name("unsubscribeFromPlaylist")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unsubscribeFromPlaylist)
    }
  }
}
