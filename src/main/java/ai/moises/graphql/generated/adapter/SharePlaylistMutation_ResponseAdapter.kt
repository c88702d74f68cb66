/*
 * Reads and writes the response of SharePlaylistMutation, whose sharePlaylist object carries
 * __typename plus the fields of the playlist fragment. Data delegates that object to SharePlaylist
 * through a buffered wrapper. SharePlaylist reads __typename first, rewinds, and lets the fragment
 * adapter parse the same object again. Writing follows the same order: __typename first, then the
 * fragment's fields in the same object.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.SharePlaylistMutation
import ai.moises.graphql.generated.fragment.PlaylistFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

object SharePlaylistMutation_ResponseAdapter {
  object Data : Adapter<SharePlaylistMutation.Data> {
    private val RESPONSE_NAMES = listOf("sharePlaylist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SharePlaylistMutation.Data {
      var _sharePlaylist: SharePlaylistMutation.SharePlaylist? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole sharePlaylist object before SharePlaylist.fromJson runs.
          // The rewind there depends on that buffer to read the object a second time.
          0 -> _sharePlaylist = SharePlaylist.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the sharePlaylist key is absent, the !! throws NullPointerException.
      return SharePlaylistMutation.Data(
        sharePlaylist = _sharePlaylist!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SharePlaylistMutation.Data) {
      writer.name("sharePlaylist")
      SharePlaylist.obj(true).toJson(writer, customScalarAdapters, value.sharePlaylist)
    }
  }

  /**
   * SharePlaylist combines its own __typename field with a PlaylistFragment parsed from the same
   * JSON object.
   */
  object SharePlaylist : Adapter<SharePlaylistMutation.SharePlaylist> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SharePlaylistMutation.SharePlaylist {
      var _typename: String? = null
      // Only __typename is matched in this pass, and the loop ends on any other selectName result.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start.
      reader.rewind()
      // The fragment adapter parses its own fields from the rewound object, so the result holds
      // __typename beside a separately parsed playlistFragment.
      val playlistFragment = PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.fromJson(reader, customScalarAdapters)
      return SharePlaylistMutation.SharePlaylist(
        __typename = _typename!!,
        playlistFragment = playlistFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SharePlaylistMutation.SharePlaylist) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No key is written before the fragment, so its output goes into the object that already
      // holds __typename rather than into a nested one.
      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.toJson(writer, customScalarAdapters, value.playlistFragment)
    }
  }
}
