/*
 * Converts the playlist update mutation's JSON response to UpdatePlaylistMutation.Data and back,
 * using Apollo Kotlin's Adapter interface. Data reads the one updatePlaylist field and passes its
 * object to UpdatePlaylist. UpdatePlaylist takes __typename, then rewinds so
 * PlaylistFragmentImpl_ResponseAdapter can parse the same object as a playlist fragment. That
 * rewind depends on Data wrapping UpdatePlaylist with obj(true), which buffers the object before
 * it is read. Writing follows the same path in reverse, putting __typename and the fragment's
 * fields into one JSON object.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.UpdatePlaylistMutation
import ai.moises.graphql.generated.fragment.PlaylistFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UpdatePlaylistMutation_ResponseAdapter {
  public object Data : Adapter<UpdatePlaylistMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updatePlaylist")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UpdatePlaylistMutation.Data {
      var _updatePlaylist: UpdatePlaylistMutation.UpdatePlaylist? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) opens and closes the nested JSON object and buffers it, which the rewind()
          // in UpdatePlaylist.fromJson relies on; without the true that rewind has no buffered
          // object to go back over.
          0 -> _updatePlaylist =
              UpdatePlaylist.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response with no updatePlaylist field leaves the variable null, so the !! throws a
      // NullPointerException rather than building a Data without a playlist.
      return UpdatePlaylistMutation.Data(
        updatePlaylist = _updatePlaylist!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePlaylistMutation.Data,
    ) {
      writer.name("updatePlaylist")
      UpdatePlaylist.obj(true).toJson(writer, customScalarAdapters,
          value.updatePlaylist)
    }
  }

  public object UpdatePlaylist : Adapter<UpdatePlaylistMutation.UpdatePlaylist> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UpdatePlaylistMutation.UpdatePlaylist {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment can read its own fields
      reader.rewind()
      val playlistFragment = PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.fromJson(reader,
          customScalarAdapters)
      return UpdatePlaylistMutation.UpdatePlaylist(
        __typename = __typename!!,
        playlistFragment = playlistFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePlaylistMutation.UpdatePlaylist,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.toJson(writer, customScalarAdapters,
          value.playlistFragment)
    }
  }
}
