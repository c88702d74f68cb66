/*
 * Writes the variables of RemoveTrackFromPlaylistMutation into request JSON as one trackID string
 * field, and refuses to read them back.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.RemoveTrackFromPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object RemoveTrackFromPlaylistMutation_VariablesAdapter : Adapter<RemoveTrackFromPlaylistMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveTrackFromPlaylistMutation {
    // Variables are only ever written, so any attempt to parse them from JSON fails at once with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveTrackFromPlaylistMutation) {
    writer.name("trackID")
    StringAdapter.toJson(writer, customScalarAdapters, value.trackID)
  }
}
