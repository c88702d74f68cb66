/*
 * Writes the three variables of a NotificationFeedQuery as JSON, always in the order pageLimit,
 * offset, read, and never reads them back.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.NotificationFeedQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter

public object NotificationFeedQuery_VariablesAdapter : Adapter<NotificationFeedQuery> {
  /**
   * Reading variables is not supported and throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationFeedQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationFeedQuery,
  ) {
    // Every field is written unconditionally: with pageLimit 20, offset 40 and read false the
    // output holds "pageLimit":20,"offset":40,"read":false.
    writer.name("pageLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageLimit)
    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)
    writer.name("read")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.read)
  }
}
