/*
 * Serializes the variables of a TrackQuery as one string field holding value.id, under the name
 * held in iZjX.XKiGUgLLw. fromJson always throws because this adapter only writes variables.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.TrackQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

import oa.MsC.iZjX

object TrackQuery_VariablesAdapter : Adapter<TrackQuery> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrackQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrackQuery,
  ) {
    writer.name(iZjX.XKiGUgLLw)
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
