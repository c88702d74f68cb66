package ai.moises.graphql.generated

import app.billing.MultiAdapter
import json.JsonWriter
import ai.moises.graphql.generated.adapter.InviteDetailsQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.InviteDetailsQuery_VariablesAdapter
import ai.moises.graphql.generated.selections.InviteDetailsQuerySelections
import ai.moises.graphql.generated.type.Query
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2

/**
 * id fills the required ID! variable, so it has no Optional wrapper.
 */
data class InviteDetailsQuery(
  val id: String,
) : ai.moises.graphql.generated.type.Query<InviteDetailsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) {
    InviteDetailsQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): MultiAdapter<Data> = d_2.c(InviteDetailsQuery_ResponseAdapter.Data, false)

  override fun rootField(): k_2 {
    val type = a_2.i(Query.Companion, "data", "name", "type")
    return k_2("data", type, emptyList(), emptyList(), InviteDetailsQuerySelections.root)
  }

  /**
   * inviteDetails is nullable, so callers must handle a response that carries no invite.
   */
  data class Data(
    val inviteDetails: InviteDetails?,
  ) : ai.moises.graphql.generated.type.Query.Data

  /**
   * Only email is non-null. name may be null.
   */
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
    /**
     * id() returns this fixed value. Editing OPERATION_DOCUMENT does not change it.
     */
    const val OPERATION_ID: String = "0b918b3c12e9094097d50f388fce028df279ffcce8e6b9854614d52a48cbc682"

    val OPERATION_DOCUMENT: String
      get() = "query InviteDetailsQuery(\$id: ID!) { inviteDetails(id: \$id) { groupId owner { name email } plan isOwner } }"

    const val OPERATION_NAME: String = "InviteDetailsQuery"
  }
}
