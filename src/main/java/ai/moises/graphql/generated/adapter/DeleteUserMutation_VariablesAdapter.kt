package ai.moises.graphql.generated.adapter

import json.JsonReader
import json.JsonWriter
import ai.moises.graphql.generated.DeleteUserMutation
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object DeleteUserMutation_VariablesAdapter : Adapter<DeleteUserMutation> {
  // Variables are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserMutation = throw a_2.j(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserMutation) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Keys are written in this order: reason first, then description when it is present.
   */
  public fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: DeleteUserMutation) {
    // reason is written with no presence check, so it is always in the output.
    writer.Q0("reason")
    Adapters.a.toJson(writer, customScalarAdapters, value.reason)
    // Optional variables are written only when present.
    if (value.description is Optional.Present) {
      writer.Q0("description")
      Adapters.d(Adapters.e).s(writer, customScalarAdapters, value.description)
    }
  }
}
