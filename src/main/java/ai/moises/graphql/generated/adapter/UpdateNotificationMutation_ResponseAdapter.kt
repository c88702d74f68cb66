package ai.moises.graphql.generated.adapter

import I6.e_2
import I6.f
import ai.moises.graphql.generated.UpdateNotificationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object UpdateNotificationMutation_ResponseAdapter {
  public object Data : Adapter<UpdateNotificationMutation.Data> {
    private val RESPONSE_NAMES = listOf("markMessageAs")

    override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters):
        UpdateNotificationMutation.Data {
      // Stays null until the "markMessageAs" key is read, so a missing field can be caught below.
      var markMessageAs: kotlin.Boolean? = null
      while (true) {
        when (reader.H0(RESPONSE_NAMES)) {
          0 -> markMessageAs = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is a required Boolean. Its absence throws NullPointerException instead of defaulting
      // to false.
      return UpdateNotificationMutation.Data(
        markMessageAs = markMessageAs!!
      )
    }

    override fun toJson(
      writer: f,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateNotificationMutation.Data,
    ) {
      writer.Q0("markMessageAs")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.markMessageAs)
    }
  }
}
