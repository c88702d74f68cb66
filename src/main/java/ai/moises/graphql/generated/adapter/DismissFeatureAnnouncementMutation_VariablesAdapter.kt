package ai.moises.graphql.generated.adapter

import json.JsonReader
import json.JsonWriter
import ai.moises.graphql.generated.DismissFeatureAnnouncementMutation
import ai.moises.graphql.generated.type.adapter.AnnouncementElement_ResponseAdapter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

/**
 * This writes id always and writes elements only when present, and reading always throws.
 */
public object DismissFeatureAnnouncementMutation_VariablesAdapter :
    Adapter<DismissFeatureAnnouncementMutation> {
  // Variables are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DismissFeatureAnnouncementMutation = throw a_2.j(reader, "reader", customScalarAdapters,
      "customScalarAdapters", "Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DismissFeatureAnnouncementMutation,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * This is public so the arguments can be written without toJson, which only forwards here.
   */
  public fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DismissFeatureAnnouncementMutation,
  ) {
    // id is written first and unconditionally.
    writer.Q0("id")
    Adapters.a.toJson(writer, customScalarAdapters, value.id)
    // Optional variables are written only when present.
    if (value.elements is Optional.Present) {
      writer.Q0("elements")
      // Each element goes through AnnouncementElement_ResponseAdapter inside the nested Adapters
      // wrappers.
      Adapters.d(
          Adapters.b(Adapters.a(AnnouncementElement_ResponseAdapter)))
          .s(writer, customScalarAdapters, value.elements)
    }
  }
}
