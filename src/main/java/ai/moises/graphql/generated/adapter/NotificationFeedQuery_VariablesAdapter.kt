package ai.moises.graphql.generated.adapter

import I6.e_2
import I6.f

import ai.moises.graphql.generated.NotificationFeedQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter

public object NotificationFeedQuery_VariablesAdapter : Adapter<NotificationFeedQuery> {
  /**
   * Always throws IllegalStateException; these variables are write-only.
   */
  override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters):
      NotificationFeedQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: f,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationFeedQuery,
  ) {
    // pageLimit, offset and read are always written, in this order, through non-null adapters with
    // no Optional check.
    writer.Q0("pageLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageLimit)
    writer.Q0("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)
    writer.Q0("read")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.read)
  }
}
