/*
 * Writes the variables of SharePlaylistMutation: id as a string and enabled as a boolean, plus
 * operationsTypes only when it is present. fromJson always throws, so the adapter is used for
 * writing only.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.SharePlaylistMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import i2.HVB.XCPpqDuf

object SharePlaylistMutation_VariablesAdapter : Adapter<SharePlaylistMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SharePlaylistMutation {
    // Reading variables always fails with IllegalStateException, whose message is the
    // XCPpqDuf.cYtU constant.
    throw IllegalStateException(XCPpqDuf.cYtU)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SharePlaylistMutation) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    // When operationsTypes is Optional.Absent, the key is left out of the JSON entirely.
    // Present(null) still writes the key, with a null value.
    if (value.operationsTypes is Optional.Present) {
      writer.name("operationsTypes")
      // present() unwraps the Optional and nullable() allows a null list. list() then writes each
      // string, so Present(listOf("a")) becomes ["a"] and Present(null) becomes null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.operationsTypes)
    }
  }
}
