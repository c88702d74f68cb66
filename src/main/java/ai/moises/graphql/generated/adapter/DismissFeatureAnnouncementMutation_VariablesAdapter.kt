/*
 * Writes the variables of DismissFeatureAnnouncementMutation: a required id and an optional
 * elements list. Each element goes through AnnouncementElement_ResponseAdapter. fromJson always
 * throws because the variables are never read.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.DismissFeatureAnnouncementMutation
import ai.moises.graphql.generated.type.adapter.AnnouncementElement_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

public object DismissFeatureAnnouncementMutation_VariablesAdapter :
    Adapter<DismissFeatureAnnouncementMutation> {
  // Variables are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DismissFeatureAnnouncementMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DismissFeatureAnnouncementMutation,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Writes into an object the caller has already opened. The id always comes first, and elements
   * appears only for a Present value.
   */
  public fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DismissFeatureAnnouncementMutation,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // Optional variables are written only when present.
    if (value.elements is Optional.Present) {
      writer.name("elements")
      // The wrappers apply from the outside in. present() unwraps the Optional, nullable() writes
      // JSON null for a null list, and list() writes an array, passing each item to
      // AnnouncementElement_ResponseAdapter. For example, Present(listOf(a, b)) gives a two-item
      // array and Present(null) gives "elements": null.
      AnnouncementElement_ResponseAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.elements)
    }
  }
}
