/*
 * Decodes and encodes the playlist query response, where Data wraps one playlist whose content
 * comes from PlaylistFragment. Playlist.fromJson reads __typename first, rewinds the reader to the
 * start of the same object and lets the fragment adapter read that object again, so both passes
 * see all of its keys. toJson writes __typename and then lets the fragment write its own keys into
 * the same object.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.PlaylistQuery
import ai.moises.graphql.generated.fragment.PlaylistFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object PlaylistQuery_ResponseAdapter {
  public object Data : Adapter<PlaylistQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("playlist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistQuery.Data {
      var _playlist: PlaylistQuery.Playlist? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the playlist object in memory, which lets the rewind inside
          // Playlist.fromJson restart reading that object.
          0 -> _playlist = PlaylistQuery_ResponseAdapter.Playlist.obj(true)
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlaylistQuery.Data(
        playlist = _playlist!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Data
    ) {
      writer.name("playlist")
      PlaylistQuery_ResponseAdapter.Playlist.obj(true)
          .toJson(writer, customScalarAdapters, value.playlist)
    }
  }

  public object Playlist : Adapter<PlaylistQuery.Playlist> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistQuery.Playlist {
      // Only __typename is matched here, and the loop skips past the remaining keys, which the
      // fragment reads after the rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment adapter can read all of its fields.
      reader.rewind()
      val _fragments = PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.fromJson(reader,
          customScalarAdapters)
      return PlaylistQuery.Playlist(
        __typename = __typename!!,
        playlistFragment = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Playlist
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.toJson(writer, customScalarAdapters,
          value.playlistFragment)
    }
  }
}
