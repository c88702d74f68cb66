/*
 * Converts the accept-terms mutation's response to and from Data, whose acceptTerms field is a
 * non-null Boolean.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.AcceptTermsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AcceptTermsMutation_ResponseAdapter {
  object Data : Adapter<AcceptTermsMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("acceptTerms")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptTermsMutation.Data {
      var _acceptTerms: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads a non-null Boolean only, unlike the nullable adapter used for the
          // invitation mutation.
          0 -> _acceptTerms = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws a NullPointerException when the response has no acceptTerms field, because
      // the loop then leaves the value null.
      return AcceptTermsMutation.Data(acceptTerms = _acceptTerms!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptTermsMutation.Data) {
      writer.name("acceptTerms")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.acceptTerms)
    }
  }
}
