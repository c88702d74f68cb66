package ai.moises.graphql.generated.adapter

import json.JsonReader
import json.JsonWriter
import ai.moises.graphql.generated.DeletePlaylistMutation
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters

/**
 * fromJson always throws, so this adapter only turns the mutation's arguments into JSON.
 */
public object DeletePlaylistMutation_VariablesAdapter : Adapter<DeletePlaylistMutation> {
  // Variables are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePlaylistMutation = throw a_2.j(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")

  /**
   * This only delegates, so writeVariables gives the same output whether or not toJson is called.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePlaylistMutation) {
    writeVariables(writer, customScalarAdapters, value)
  }

  public fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePlaylistMutation) {
    // id has no presence check and is always written.
    writer.Q0("id")
    Adapters.a.toJson(writer, customScalarAdapters, value.id)
  }
}
