/*
 * Converts the add-to-playlist mutation's response to and from Data. The returned object is read
 * twice: once for its __typename, then again after a rewind, when the PlaylistTrackFragment
 * adapter takes the fragment's own fields from the same JSON object. Writing goes the other way:
 * __typename first, then the fragment's fields in the same object.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.AddTrackToPlaylistMutation
import ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AddTrackToPlaylistMutation_ResponseAdapter {
  object Data : Adapter<AddTrackToPlaylistMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("addTrackToPlaylist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTrackToPlaylistMutation.Data {
      var _addTrackToPlaylist: AddTrackToPlaylistMutation.AddTrackToPlaylist? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole object before AddTrackToPlaylist reads it, and that buffer
          // is what allows the rewind and second read in that adapter.
          0 -> _addTrackToPlaylist = AddTrackToPlaylist.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddTrackToPlaylistMutation.Data(addTrackToPlaylist = _addTrackToPlaylist!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTrackToPlaylistMutation.Data) {
      writer.name("addTrackToPlaylist")
      AddTrackToPlaylist.obj(true).toJson(writer, customScalarAdapters, value.addTrackToPlaylist)
    }
  }

  /**
   * Reads only __typename itself; every other field belongs to the spread fragment.
   */
  object AddTrackToPlaylist : Adapter<AddTrackToPlaylistMutation.AddTrackToPlaylist> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTrackToPlaylistMutation.AddTrackToPlaylist {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of the buffered object so that the fragment adapter sees all of its
      // fields; without this step the fragment would start reading at the object's end.
      reader.rewind()
      val _playlistTrackFragment = PlaylistTrackFragmentImpl_ResponseAdapter.PlaylistTrackFragment.fromJson(reader, customScalarAdapters)
      // The !! throws when the object carries no __typename.
      return AddTrackToPlaylistMutation.AddTrackToPlaylist(__typename = __typename!!, playlistTrackFragment = _playlistTrackFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTrackToPlaylistMutation.AddTrackToPlaylist) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written for the fragment: its fields go straight into the current object beside
      // __typename.
      PlaylistTrackFragmentImpl_ResponseAdapter.PlaylistTrackFragment.toJson(writer, customScalarAdapters, value.playlistTrackFragment)
    }
  }
}
