/*
 * Converts the playlist tracks list response between JSON and PlaylistTracksListQuery objects
 * along the path Data, playlist, tracks and then a list of edges. Playlist and Tracks read their
 * keys with selectName and require each one. Each Edge reads only __typename, rewinds, and hands
 * the whole edge object to PlaylistTrackFragment. Because of that rewind, edges are read through
 * obj(true), which buffers each edge, while the outer objects use obj(false). Writing follows the
 * same path, with the fragment adding its keys inside each edge object.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.PlaylistTracksListQuery
import ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter
import ai.moises.ui.playlist.createplaylist.strings.LAPQbj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object PlaylistTracksListQuery_ResponseAdapter {
  public object Data : Adapter<PlaylistTracksListQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("playlist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistTracksListQuery.Data {
      var _playlist: PlaylistTracksListQuery.Playlist? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _playlist = PlaylistTracksListQuery_ResponseAdapter.Playlist.obj(false)
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without a playlist makes !! throw, so Data is never built with a missing
      // playlist.
      return PlaylistTracksListQuery.Data(
        playlist = _playlist!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistTracksListQuery.Data
    ) {
      writer.name("playlist")
      PlaylistTracksListQuery_ResponseAdapter.Playlist.obj(false)
          .toJson(writer, customScalarAdapters, value.playlist)
    }
  }

  public object Playlist : Adapter<PlaylistTracksListQuery.Playlist> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "tracks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistTracksListQuery.Playlist {
      var _id: String? = null
      var _tracks: PlaylistTracksListQuery.Tracks? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tracks = PlaylistTracksListQuery_ResponseAdapter.Tracks.obj(false)
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and tracks are required: an absent key leaves its variable null and the matching
      // !! throws.
      return PlaylistTracksListQuery.Playlist(
        id = _id!!,
        tracks = _tracks!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistTracksListQuery.Playlist
    ) {
      writer.name(LAPQbj.iSSNOdPHSlLwY)
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("tracks")
      PlaylistTracksListQuery_ResponseAdapter.Tracks.obj(false)
          .toJson(writer, customScalarAdapters, value.tracks)
    }
  }

  public object Tracks : Adapter<PlaylistTracksListQuery.Tracks> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistTracksListQuery.Tracks {
      var _edges: List<PlaylistTracksListQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each edge object so that Edge.fromJson can rewind within it, and
          // list() applies this to every element of the edges array, so an empty array gives an
          // empty list.
          0 -> _edges = PlaylistTracksListQuery_ResponseAdapter.Edge.obj(true)
              .list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // edges is required: a missing key makes !! throw, while an empty array is accepted.
      return PlaylistTracksListQuery.Tracks(
        edges = _edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistTracksListQuery.Tracks
    ) {
      writer.name("edges")
      // Edges are written through the same buffered list adapter that is used for reading, so the
      // output is an array of edge objects in the shape fromJson expects.
      PlaylistTracksListQuery_ResponseAdapter.Edge.obj(true)
          .list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  public object Edge : Adapter<PlaylistTracksListQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistTracksListQuery.Edge {
      // Only __typename is matched in this first pass, and the other keys of the edge are left for
      // the fragment adapter after the rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment adapter can read all of its fields.
      reader.rewind()
      // The fragment reads the same edge object again from its first key, and its result is stored
      // in the Edge next to __typename.
      val _fragments = PlaylistTrackFragmentImpl_ResponseAdapter.PlaylistTrackFragment.fromJson(reader,
          customScalarAdapters)
      return PlaylistTracksListQuery.Edge(
        __typename = __typename!!,
        playlistTrackFragment = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistTracksListQuery.Edge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name call comes before this, because the fragment writes its own keys into the edge
      // object that is already open, right after __typename.
      PlaylistTrackFragmentImpl_ResponseAdapter.PlaylistTrackFragment.toJson(writer,
          customScalarAdapters, value.playlistTrackFragment)
    }
  }
}
