/*
 * Converts the accept-invitation mutation's JSON response to and from
 * AcceptGroupInviteMutation.Data, whose single field is a nullable Boolean.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.AcceptGroupInviteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AcceptGroupInviteMutation_ResponseAdapter {
  object Data : Adapter<AcceptGroupInviteMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("acceptGroupInvitation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptGroupInviteMutation.Data {
      var _acceptGroupInvitation: Boolean? = null
      while (true) {
        // selectName gives the index of the next name listed in RESPONSE_NAMES and skips the
        // others, and its -1 at the object's end stops the loop. A missing or null field leaves
        // the value null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _acceptGroupInvitation = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AcceptGroupInviteMutation.Data(acceptGroupInvitation = _acceptGroupInvitation)
    }

    /**
     * The field is written even when its value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptGroupInviteMutation.Data) {
      writer.name("acceptGroupInvitation")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.acceptGroupInvitation)
    }
  }
}
