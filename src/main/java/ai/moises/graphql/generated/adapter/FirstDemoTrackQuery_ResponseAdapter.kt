/*
 * Converts the first-demo-track query response between JSON and nested Kotlin objects, with one
 * adapter per level. Data holds a list of playlists, each Playlist holds an id and one Tracks
 * object, Tracks holds a list of edges, and each Edge keeps its __typename and hands the rest of
 * its fields to a fragment adapter. Each fromJson loops over the keys with selectName, stores
 * matching values, then enforces required fields with !!. Each toJson writes the same keys in a
 * fixed order and delegates nested values to the child adapters.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.FirstDemoTrackQuery
import ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object FirstDemoTrackQuery_ResponseAdapter {
  object Data : Adapter<FirstDemoTrackQuery.Data> {
    /**
     * selectName returns an index into this list, so the order here must match the branch numbers
     * in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("playlists")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirstDemoTrackQuery.Data {
      var _playlists: List<FirstDemoTrackQuery.Playlist>? = null
      // Any selectName result other than a listed index ends the loop, so values are only
      // collected for names in RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _playlists = FirstDemoTrackQuery_ResponseAdapter.Playlist.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "playlists" never appeared, _playlists is still null and !! throws NullPointerException
      // instead of building a Data with a missing list.
      val playlists__ = _playlists!!
      return FirstDemoTrackQuery.Data(
        playlists = playlists__
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirstDemoTrackQuery.Data) {
      writer.name("playlists")
      FirstDemoTrackQuery_ResponseAdapter.Playlist.obj(false).list().toJson(writer, customScalarAdapters, value.playlists)
    }
  }

  object Playlist : Adapter<FirstDemoTrackQuery.Playlist> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "tracks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirstDemoTrackQuery.Playlist {
      var _id: String? = null
      var _tracks: FirstDemoTrackQuery.Tracks? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike playlists, tracks is a single object and not a list, so no list() wrapper is
          // applied.
          1 -> _tracks = FirstDemoTrackQuery_ResponseAdapter.Tracks.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and tracks are required; if either key is absent, the matching !! throws.
      val id__ = _id!!
      val tracks__ = _tracks!!
      return FirstDemoTrackQuery.Playlist(
        id = id__,
        tracks = tracks__
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirstDemoTrackQuery.Playlist) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tracks")
      FirstDemoTrackQuery_ResponseAdapter.Tracks.obj(false).toJson(writer, customScalarAdapters, value.tracks)
    }
  }

  object Tracks : Adapter<FirstDemoTrackQuery.Tracks> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirstDemoTrackQuery.Tracks {
      var _edges: List<FirstDemoTrackQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true), unlike the false used at other levels, buffers each edge object so that
          // Edge.fromJson can rewind the reader and parse the same object twice.
          0 -> _edges = FirstDemoTrackQuery_ResponseAdapter.Edge.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val edges__ = _edges!!
      return FirstDemoTrackQuery.Tracks(
        edges = edges__
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirstDemoTrackQuery.Tracks) {
      writer.name("edges")
      FirstDemoTrackQuery_ResponseAdapter.Edge.obj(true).list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<FirstDemoTrackQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirstDemoTrackQuery.Edge {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // The fragment adapter reads its own fields from the rewound object; Edge itself keeps only
      // __typename.
      val playlistTrackFragment = PlaylistTrackFragmentImpl_ResponseAdapter.PlaylistTrackFragment.fromJson(reader, customScalarAdapters)
      // The __typename check runs after the fragment parse, so a missing type name fails only once
      // the fragment has already been read.
      val typename__ = _typename!!
      return FirstDemoTrackQuery.Edge(
        __typename = typename__,
        playlistTrackFragment = playlistTrackFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirstDemoTrackQuery.Edge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No key is written before this call, because the fragment adapter writes its fields
      // straight into the same JSON object next to __typename.
      PlaylistTrackFragmentImpl_ResponseAdapter.PlaylistTrackFragment.toJson(writer, customScalarAdapters, value.playlistTrackFragment)
    }
  }
}
