/*
 * Reads and writes the response data of SendPlaylistInviteMutation, a single boolean named
 * sendPlaylistInvite. fromJson collects it by key and requires it, while toJson writes it under
 * the same key.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.SendPlaylistInviteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object SendPlaylistInviteMutation_ResponseAdapter {
  object Data : Adapter<SendPlaylistInviteMutation.Data> {
    private val RESPONSE_NAMES = listOf("sendPlaylistInvite")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendPlaylistInviteMutation.Data {
      var _sendPlaylistInvite: Boolean? = null
      // The loop ends on any selectName result other than 0. A duplicate key replaces the earlier
      // value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sendPlaylistInvite = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If sendPlaylistInvite is missing, the !! throws NullPointerException rather than returning
      // Data.
      return SendPlaylistInviteMutation.Data(
        sendPlaylistInvite = _sendPlaylistInvite!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendPlaylistInviteMutation.Data) {
      writer.name("sendPlaylistInvite")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.sendPlaylistInvite)
    }
  }
}
