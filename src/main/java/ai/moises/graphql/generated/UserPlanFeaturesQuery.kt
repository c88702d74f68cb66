/*
 * Describes a GraphQL query with no variables that reads the plan features of the current user's
 * subscription. A client sends its text, name and id, and adapter() decodes the reply down the
 * chain Data, User, Subscription. rootField() mirrors that chain as a selection tree rooted at
 * "data".
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.UserPlanFeaturesQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.UserPlanFeaturesQuerySelections
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import org.json.JSONObject

class UserPlanFeaturesQuery() : com.apollographql.apollo3.api.Query<UserPlanFeaturesQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Writes nothing because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = UserPlanFeaturesQuery_ResponseAdapter.Data.obj()

  // Root field "data", typed by the Query schema type
  override fun rootField(): CompiledField {
    val type = Query.type
    return CompiledField.Builder(name = "data", type = type).selections(UserPlanFeaturesQuerySelections.root).build()
  }

  /**
   * The class is stateless, so every instance equals every other and hashes to the class hash.
   */
  override fun equals(other: Any?): kotlin.Boolean =
      other != null && other::class == UserPlanFeaturesQuery::class

  override fun hashCode(): kotlin.Int = UserPlanFeaturesQuery::class.hashCode()

  data class Data(
    public val user: User?,
  ): com.apollographql.apollo3.api.Query.Data

  data class User(
    public val subscription: Subscription?,
  )

  /**
   * planFeatures is held as one JSON object instead of typed fields, so these response types put
   * no fixed keys on it. The user and the subscription can each be null before it is reached.
   */
  data class Subscription(
    public val planFeatures: JSONObject?,
  )

  companion object {
    const val OPERATION_NAME: String = "UserPlanFeaturesQuery"

    const val OPERATION_ID: String =
        "a083f7f7fa12223643734fa30ea5158aa4c69c4446f87296c207ac02b747d3bf"

    val OPERATION_DOCUMENT: String
      get() = "query UserPlanFeaturesQuery { user { subscription { planFeatures } } }"
  }
}
