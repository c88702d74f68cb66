/*
 * Serializes the single playlistId variable of the unsubscribe mutation as a JSON string. Reading
 * the mutation from JSON is not supported and throws IllegalStateException.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UnsubscribeFromPlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

public object UnsubscribeFromPlaylistMutation_VariablesAdapter :
    Adapter<UnsubscribeFromPlaylistMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnsubscribeFromPlaylistMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnsubscribeFromPlaylistMutation,
  ) {
    // The caller opens the enclosing JSON object, since only the name and value are written here.
    writer.name("playlistId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlistId)
  }
}
