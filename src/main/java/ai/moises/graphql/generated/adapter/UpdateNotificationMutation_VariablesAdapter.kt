package ai.moises.graphql.generated.adapter

import I6.e_2
import I6.f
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
  /**
   * Variables are only ever serialized, so reading them always throws.
   */
  public override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters):
      UpdateNotificationMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: f,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateNotificationMutation,
  ) {
    // messageIds and read are required, so both are always written before the optional field.
    writer.Q0("messageIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.messageIds)
    writer.Q0("read")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.read)
    // When seen is Absent, the key is left out entirely rather than sent as null. Present(null)
    // still writes "seen": null.
    if (value.seen is Optional.Present) {
      writer.Q0("seen")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.seen)
    }
  }
}
