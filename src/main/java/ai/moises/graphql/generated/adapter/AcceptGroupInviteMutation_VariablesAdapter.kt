/*
 * Writes the accept-invitation mutation's one variable, inviteId, as a JSON string field named
 * inviteId.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.AcceptGroupInviteMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object AcceptGroupInviteMutation_VariablesAdapter {
  fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptGroupInviteMutation) {
    writer.name("inviteId")
    StringAdapter.toJson(writer, customScalarAdapters, value.inviteId)
  }
}
