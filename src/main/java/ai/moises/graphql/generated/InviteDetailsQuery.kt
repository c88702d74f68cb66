/*
 * Defines the invite lookup query: given an invite id, the server returns the group id, the
 * owner's name and email, the plan and an isOwner flag. The Apollo runtime writes id as the $id
 * variable through the variables adapter and parses the reply into Data with the response adapter.
 * rootField() describes the same selections under the Query type.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.InviteDetailsQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.InviteDetailsQuery_VariablesAdapter
import ai.moises.graphql.generated.selections.InviteDetailsQuerySelections
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.CustomScalarAdapters

data class InviteDetailsQuery(
  val id: String,
) : com.apollographql.apollo3.api.Query<InviteDetailsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) {
    InviteDetailsQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = InviteDetailsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    val type = Query.type
    return CompiledField.Builder(name = "data", type = type).selections(InviteDetailsQuerySelections.__root).build()
  }

  /**
   * inviteDetails is nullable, so callers must handle a reply in which it is null. Inside it every
   * field is non-null except the owner's name, matching the nullability of the classes below.
   */
  data class Data(
    val inviteDetails: InviteDetails?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class Owner(
    val name: String?,
    val email: String,
  )

  data class InviteDetails(
    val groupId: String,
    val owner: Owner,
    val plan: String,
    val isOwner: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "0b918b3c12e9094097d50f388fce028df279ffcce8e6b9854614d52a48cbc682"

    val OPERATION_DOCUMENT: String
      get() = "query InviteDetailsQuery(\$id: ID!) { inviteDetails(id: \$id) { groupId owner { name email } plan isOwner } }"

    const val OPERATION_NAME: String = "InviteDetailsQuery"
  }
}
