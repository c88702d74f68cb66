/*
 * Converts the leave-group mutation response, a single nullable Boolean under "leaveGroup",
 * between JSON and Kotlin.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.LeaveGroupMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter

object LeaveGroupMutation_ResponseAdapter {
  object Data : Adapter<LeaveGroupMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("leaveGroup")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaveGroupMutation.Data {
      var _leaveGroup: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter maps a JSON null to a null Boolean rather than failing.
          0 -> _leaveGroup = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without !!, a missing or null leaveGroup still yields Data, with leaveGroup set to null.
      return LeaveGroupMutation.Data(
        leaveGroup = _leaveGroup
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaveGroupMutation.Data) {
      writer.name("leaveGroup")
      // A null leaveGroup is written as the key with a JSON null, not left out.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.leaveGroup)
    }
  }
}
