/*
 * Parses and writes the response of PlaylistInviteQuery, whose Data holds one required
 * playlistInvite object. The PlaylistInvite adapter reads only __typename, then rewinds so
 * PlaylistFragmentImpl_ResponseAdapter can build the playlist fragment from the same object.
 * obj(true) in Data buffers that object so the rewind is possible.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.PlaylistInviteQuery
import ai.moises.graphql.generated.fragment.PlaylistFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

public object PlaylistInviteQuery_ResponseAdapter {
  public object Data : Adapter<PlaylistInviteQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("playlistInvite")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistInviteQuery.Data {
      var playlistInvite: PlaylistInviteQuery.PlaylistInvite? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The loop stops as soon as selectName returns anything but 0.
          0 -> playlistInvite = PlaylistInvite.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing playlistInvite makes the !! throw, so a Data value never holds a missing invite.
      return PlaylistInviteQuery.Data(
        playlistInvite = playlistInvite!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistInviteQuery.Data,
    ) {
      writer.name("playlistInvite")
      PlaylistInvite.obj(true).toJson(writer, customScalarAdapters, value.playlistInvite)
    }
  }

  public object PlaylistInvite : Adapter<PlaylistInviteQuery.PlaylistInvite> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistInviteQuery.PlaylistInvite {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind the fragment adapter would start past the fields already consumed
      // while looking for __typename.
      reader.rewind()
      val playlistFragment =
          PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.fromJson(reader, customScalarAdapters)

      // __typename is required, so the !! throws when the object lacked it.
      return PlaylistInviteQuery.PlaylistInvite(
        __typename = __typename!!,
        playlistFragment = playlistFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistInviteQuery.PlaylistInvite,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object right after __typename.
      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.toJson(writer, customScalarAdapters,
          value.playlistFragment)
    }
  }
}
