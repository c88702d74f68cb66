/*
 * Writes the variables of the notification update mutation: the messageIds list and the read flag
 * are always written, and seen only when it was given. fromJson is not supported and always throws
 * IllegalStateException.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.UpdateNotificationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

public object UpdateNotificationMutation_VariablesAdapter :
    Adapter<UpdateNotificationMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateNotificationMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateNotificationMutation,
  ) {
    writer.name("messageIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.messageIds)
    writer.name("read")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.read)
    // An Optional.Absent seen leaves the key out of the JSON entirely, while
    // Optional.Present(null) writes "seen": null, so the two cases stay distinct.
    if (value.seen is Optional.Present) {
      writer.name("seen")
      // present() unwraps the Present value, and NullableBooleanAdapter writes true, false or
      // null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, (value.seen as Optional.Present<Boolean?>))
    }
  }
}
