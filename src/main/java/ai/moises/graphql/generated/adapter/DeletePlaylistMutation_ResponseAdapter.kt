/*
 * Converts the deletePlaylist mutation's JSON response into DeletePlaylistMutation.Data and back.
 * Data reads one required boolean field, and toJson writes that same name and value into an object
 * the caller has already opened.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.BooleanAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.DeletePlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object DeletePlaylistMutation_ResponseAdapter {

  public object Data : Adapter<DeletePlaylistMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deletePlaylist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePlaylistMutation.Data {
      var _deletePlaylist: Boolean? = null
      // The loop ends at the first selectName result other than 0. Opening and closing the
      // surrounding object is left to the caller.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deletePlaylist = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If deletePlaylist never appeared in the response, the !! throws a NullPointerException
      // instead of building Data with a missing value.
      return DeletePlaylistMutation.Data(
        deletePlaylist = _deletePlaylist!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePlaylistMutation.Data) {
      writer.name("deletePlaylist")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deletePlaylist)
    }
  }
}
