/*
 * Turns OperationStatus values into JSON strings and back. fromJson matches by rawValue, and
 * toJson writes the rawValue.
 */
package ai.moises.graphql.generated.type.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.type.OperationStatus

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object OperationStatus_ResponseAdapter : Adapter<OperationStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OperationStatus {
    val rawValue = reader.nextString()!!
    // An unmatched string falls back to UNKNOWN__ rather than throwing. Only a JSON null, via the
    // !! above, raises an exception.
    return OperationStatus.values().find { it.rawValue == rawValue } ?: OperationStatus.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OperationStatus
  ) {
    writer.value(value.rawValue)
  }
}
