/*
 * Converts OperationName constants to and from their JSON string form, using each constant's
 * rawValue in both directions.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.OperationName

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object OperationName_ResponseAdapter : Adapter<OperationName> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OperationName {
    val rawValue = reader.nextString()!!
    // This scans values() for an exact rawValue match. An unknown string returns UNKNOWN__, so
    // callers must handle that constant as well as the named ones.
    return OperationName.values().find { it.rawValue == rawValue } ?: OperationName.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OperationName
  ) {
    writer.value(value.rawValue)
  }
}
