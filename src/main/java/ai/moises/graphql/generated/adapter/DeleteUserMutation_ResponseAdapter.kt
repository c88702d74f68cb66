package ai.moises.graphql.generated.adapter

import json.JsonReader
import json.JsonWriter
import ai.moises.graphql.generated.DeleteUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters

public object DeleteUserMutation_ResponseAdapter {

  public object Data : Adapter<DeleteUserMutation.Data> {
    /**
     * Index 0 in the when below refers to deleteUser.
     */
    private val RESPONSE_NAMES: List<String> = listOf("deleteUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserMutation.Data {
      var _deleteUser: Boolean? = null
      // The loop exits on any index but 0, and a second deleteUser key replaces the first.
      while (true) {
        when (reader.H0(RESPONSE_NAMES)) {
          0 -> _deleteUser = Adapters.c.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! turns a missing deleteUser into a thrown NullPointerException rather than a
      // default.
      return DeleteUserMutation.Data(
        deleteUser = _deleteUser!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserMutation.Data) {
      writer.Q0("deleteUser")
      Adapters.c.toJson(writer, customScalarAdapters, value.deleteUser)
    }
  }
}
