/*
 * Describes the GraphQL query for the signed-in user's premium and pro flags and plan details. It
 * selects less of the subscription than UserDetailsQuery does, leaving out the monthly usage and
 * the subscription type. Apollo reads the response through the Data adapter into Data, User,
 * Subscription and Details, which mirror the query text.
 */
package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.UserSubscriptionStatusQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.UserSubscriptionStatusQuerySelections
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The subscription state of the signed-in user. The query has no variables, so every instance is
 * equal.
 */
class UserSubscriptionStatusQuery : com.apollographql.apollo3.api.Query<UserSubscriptionStatusQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes no fields, because the query has no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = UserSubscriptionStatusQuery_ResponseAdapter.Data.obj()

  /**
   * Built fresh on each call: a root field named data, of type Query, with this query's
   * selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Query.type)
    .selections(UserSubscriptionStatusQuerySelections.root)
    .build()

  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val user: User?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class User(
    val id: String,
    val subscription: Subscription?,
  )

  /**
   * Holds only the fields this query selects; every one may be null, details included.
   */
  data class Subscription(
    val isPremium: Boolean?,
    val isPro: Boolean?,
    val details: Details?,
  )

  /**
   * The properties follow the query text's order, with planCycle first, unlike
   * UserDetailsQuery.Details; positional constructor calls must follow this order.
   */
  data class Details(
    val planCycle: String?,
    val providerGateway: String?,
    val providerName: String?,
  )

  companion object {
    const val OPERATION_ID: String = "a9a9c6117a9ebbcf447cbfa966fb19ab78c366dd627cb7f255f99fa315cee321"

    val OPERATION_DOCUMENT: String
      get() = "query UserSubscriptionStatusQuery { user { id subscription { isPremium isPro details { planCycle providerGateway providerName } } } }"

    const val OPERATION_NAME: String = "UserSubscriptionStatusQuery"
  }
}
