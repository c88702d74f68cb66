/*
 * Writes the add-to-playlist mutation's two string variables, playlist and then track, each under
 * its own name.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.AddTrackToPlaylistMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object AddTrackToPlaylistMutation_VariablesAdapter {
  fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTrackToPlaylistMutation) {
    writer.name("playlist")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlist)
    writer.name("track")
    StringAdapter.toJson(writer, customScalarAdapters, value.track)
  }
}
