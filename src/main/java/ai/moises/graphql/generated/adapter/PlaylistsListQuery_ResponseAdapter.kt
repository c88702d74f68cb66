/*
 * Parses and writes the JSON response of PlaylistsListQuery. Data reads the playlists array and
 * hands each element to Playlist. Playlist takes __typename, then rewinds the same object so the
 * playlist fragment adapter can read its own fields from it. Writing mirrors this: Data writes the
 * array, and Playlist writes __typename followed by the fragment's fields into the same object.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.PlaylistsListQuery
import ai.moises.graphql.generated.fragment.PlaylistFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PlaylistsListQuery_ResponseAdapter {
  object Data : Adapter<PlaylistsListQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("playlists")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistsListQuery.Data {
      var _playlists: List<PlaylistsListQuery.Playlist>? = null
      while (true) {
        // selectName gives the index of the next field named in RESPONSE_NAMES. Any other result
        // ends the loop, so an object with no playlists field leaves _playlists null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so that Playlist.fromJson can rewind and read it a
          // second time.
          0 -> _playlists = Playlist.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // playlists is required. If it never appeared, the !! throws NullPointerException instead of
      // returning partial data.
      return PlaylistsListQuery.Data(
        playlists = _playlists!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlaylistsListQuery.Data,
    ) {
      writer.name("playlists")
      Playlist.obj(true).list().toJson(writer, customScalarAdapters, value.playlists)
    }
  }

  object Playlist : Adapter<PlaylistsListQuery.Playlist> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistsListQuery.Playlist {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val _playlistFragment = PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.fromJson(reader,
          customScalarAdapters)
      return PlaylistsListQuery.Playlist(
        __typename = _typename!!,
        playlistFragment = _playlistFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlaylistsListQuery.Playlist,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written beside __typename in the same JSON object, not nested
      // under their own key.
      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.toJson(writer,
          customScalarAdapters, value.playlistFragment)
    }
  }
}
