/*
 * Reads and writes the response of the notification update mutation, whose one field,
 * markMessageAs, is a required boolean.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UpdateNotificationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UpdateNotificationMutation_ResponseAdapter {
  public object Data : Adapter<UpdateNotificationMutation.Data> {
    private val RESPONSE_NAMES = listOf("markMessageAs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateNotificationMutation.Data {
      var markMessageAs: kotlin.Boolean? = null
      // selectName returns 0 for markMessageAs, and any other value ends the field loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> markMessageAs = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If markMessageAs was absent or null, the !! throws a NullPointerException rather than
      // defaulting to false.
      return UpdateNotificationMutation.Data(
        markMessageAs = markMessageAs!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateNotificationMutation.Data,
    ) {
      writer.name("markMessageAs")
      // The field is written with BooleanAdapter, so only true or false can appear, never null.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.markMessageAs)
    }
  }
}
