/*
 * Reads and writes the response of the view-only playlist mutation as
 * UpdatePlaylistViewOnlyMutation.Data. Data picks out the updatePlaylistViewOnly field and
 * delegates its object to UpdatePlaylistViewOnly. UpdatePlaylistViewOnly first collects
 * __typename, then rewinds the reader so PlaylistFragmentImpl_ResponseAdapter can read the same
 * object again as a playlist fragment. The two parts form one value. Serialising writes __typename
 * followed by the fragment's fields inside the single object that Data's obj(true) wrapper opens.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.UpdatePlaylistViewOnlyMutation
import ai.moises.graphql.generated.fragment.PlaylistFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UpdatePlaylistViewOnlyMutation_ResponseAdapter {
  public object Data : Adapter<UpdatePlaylistViewOnlyMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updatePlaylistViewOnly")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): UpdatePlaylistViewOnlyMutation.Data {
      var _updatePlaylistViewOnly: UpdatePlaylistViewOnlyMutation.UpdatePlaylistViewOnly? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true passed to obj() buffers the nested object, so the rewind() inside
          // UpdatePlaylistViewOnly.fromJson can replay it for the fragment adapter. Plain obj()
          // would break that rewind.
          0 -> _updatePlaylistViewOnly =
              UpdatePlaylistViewOnly.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing updatePlaylistViewOnly field reaches this point as null, and the !! turns it
      // into a NullPointerException.
      return UpdatePlaylistViewOnlyMutation.Data(
        updatePlaylistViewOnly = _updatePlaylistViewOnly!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePlaylistViewOnlyMutation.Data,
    ) {
      writer.name("updatePlaylistViewOnly")
      UpdatePlaylistViewOnly.obj(true).toJson(writer, customScalarAdapters,
          value.updatePlaylistViewOnly)
    }
  }

  public object UpdatePlaylistViewOnly :
      Adapter<UpdatePlaylistViewOnlyMutation.UpdatePlaylistViewOnly> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        UpdatePlaylistViewOnlyMutation.UpdatePlaylistViewOnly {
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
      return UpdatePlaylistViewOnlyMutation.UpdatePlaylistViewOnly(
        __typename = __typename!!,
        playlistFragment = playlistFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePlaylistViewOnlyMutation.UpdatePlaylistViewOnly,
    ) {
      // __typename and the fragment's fields are written as siblings in one object; neither writes
      // its own braces, because Data's obj(true) wrapper supplies them.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.toJson(writer, customScalarAdapters,
          value.playlistFragment)
    }
  }
}
