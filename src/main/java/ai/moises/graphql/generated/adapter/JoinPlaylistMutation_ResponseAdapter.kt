/*
 * Converts the join-playlist mutation response, a single required Boolean under "joinPlaylist",
 * between JSON and Kotlin.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.JoinPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object JoinPlaylistMutation_ResponseAdapter {
  object Data : Adapter<JoinPlaylistMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("joinPlaylist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinPlaylistMutation.Data {
      var _joinPlaylist: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is the non-null boolean adapter, in contrast to the
          // NullableBooleanAdapter used by the leave-group result.
          0 -> _joinPlaylist = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without joinPlaylist leaves the value null, so !! throws instead of returning
      // Data.
      val joinPlaylist__ = _joinPlaylist!!
      return JoinPlaylistMutation.Data(
        joinPlaylist = joinPlaylist__
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinPlaylistMutation.Data) {
      writer.name("joinPlaylist")
      // The Boolean is written under the same key it is read from, so a written Data can be read
      // back by fromJson.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.joinPlaylist)
    }
  }
}
