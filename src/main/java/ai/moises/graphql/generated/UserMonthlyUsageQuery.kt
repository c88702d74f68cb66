/*
 * Describes a GraphQL query with no variables that fetches the current user's id and the monthly
 * usage count on their subscription. The query object supplies its text, name and id for sending.
 * adapter() turns the JSON reply into Data, then User, then Subscription, and rootField() exposes
 * the same fields as a selection tree under "data".
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.UserMonthlyUsageQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.UserMonthlyUsageQuerySelections
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.CustomScalarAdapters

class UserMonthlyUsageQuery() : com.apollographql.apollo3.api.Query<UserMonthlyUsageQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Empty because the query takes no arguments.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = UserMonthlyUsageQuery_ResponseAdapter.Data.obj()

  // Root field "data", typed by the Query schema type
  override fun rootField(): CompiledField {
    val type = Query.type
    return CompiledField.Builder(name = "data", type = type).selections(UserMonthlyUsageQuerySelections.root).build()
  }

  /**
   * Instances carry no state, so any two are equal and all share the class hash.
   */
  override fun equals(other: Any?): kotlin.Boolean =
      other != null && other::class == UserMonthlyUsageQuery::class

  override fun hashCode(): kotlin.Int = UserMonthlyUsageQuery::class.hashCode()

  data class Data(
    public val user: User?,
  ): com.apollographql.apollo3.api.Query.Data

  data class User(
    public val id: String,
    public val subscription: Subscription?,
  )

  /**
   * currentMonthlyUsage is nullable, and so are the subscription and the user above it, so a
   * missing value can appear at any of the three levels.
   */
  data class Subscription(
    public val currentMonthlyUsage: Int?,
  )

  companion object {
    const val OPERATION_NAME: String = "UserMonthlyUsageQuery"

    const val OPERATION_ID: String =
        "37ca880bc2822b78c9c7c6d6387a323232e45ed807db32d6d8c7e1c90ebf00a5"

    val OPERATION_DOCUMENT: String
      get() = "query UserMonthlyUsageQuery { user { id subscription { currentMonthlyUsage } } }"
  }
}
