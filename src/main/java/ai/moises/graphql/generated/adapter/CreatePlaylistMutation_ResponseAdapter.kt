/*
 * Converts the create-playlist mutation response, in which createPlaylist is a required object
 * made of its __typename plus the fields of the PlaylistFragment fragment. CreatePlaylist.fromJson
 * reads __typename, rewinds the reader to the start of the same object, and lets the fragment
 * adapter read it again, so one JSON object feeds two readers. Writing works the other way:
 * __typename goes first, then the fragment's fields go into the same object.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.CreatePlaylistMutation
import ai.moises.graphql.generated.fragment.PlaylistFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object CreatePlaylistMutation_ResponseAdapter {

  object Data : Adapter<CreatePlaylistMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "createPlaylist"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePlaylistMutation.Data {
      var _createPlaylist: CreatePlaylistMutation.CreatePlaylist? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) reads the object in buffered form, and the rewind in CreatePlaylist.fromJson
          // depends on that buffer to replay the object.
          0 -> _createPlaylist = CreatePlaylist.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreatePlaylistMutation.Data(
        createPlaylist = _createPlaylist!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePlaylistMutation.Data) {
      writer.name("createPlaylist")
      CreatePlaylist.obj(true).toJson(writer, customScalarAdapters, value.createPlaylist)
    }
  }

  object CreatePlaylist : Adapter<CreatePlaylistMutation.CreatePlaylist> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePlaylistMutation.CreatePlaylist {
      var __typename: String? = null
      while (true) {
        // Fields other than __typename are skipped here and are read by the fragment adapter after
        // the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object again
      reader.rewind()
      val fragments = PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.fromJson(reader, customScalarAdapters);return CreatePlaylistMutation.CreatePlaylist(
        __typename = __typename!!,
        playlistFragment = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePlaylistMutation.CreatePlaylist) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written for the fragment. Its fields go straight into the createPlaylist object
      // that is already open.
      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.toJson(writer, customScalarAdapters, value.playlistFragment)
    }
  }
}
