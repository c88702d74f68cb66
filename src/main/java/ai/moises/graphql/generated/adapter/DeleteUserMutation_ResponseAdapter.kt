/*
 * Converts the deleteUser mutation's JSON response into DeleteUserMutation.Data and back. Reading
 * requires the one boolean field, and writing puts it into an object opened by the caller.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.BooleanAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.DeleteUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

public object DeleteUserMutation_ResponseAdapter {

  public object Data : Adapter<DeleteUserMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserMutation.Data {
      var _deleteUser: Boolean? = null
      // Parsing stops at the first selectName result other than 0. Object begin and end are
      // handled outside this method.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteUser = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // When deleteUser is absent from the response, the !! throws a NullPointerException instead
      // of producing Data.
      return DeleteUserMutation.Data(
        deleteUser = _deleteUser!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserMutation.Data) {
      writer.name("deleteUser")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deleteUser)
    }
  }
}
