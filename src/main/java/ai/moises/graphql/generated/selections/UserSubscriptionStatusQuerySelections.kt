/*
 * Describes the field tree of a query for a user's subscription state: root selects user, user
 * selects id and subscription, subscription selects two booleans and details, and details selects
 * three nullable strings. Inner lists are declared above the lists that nest them because the
 * object's initializers run in order, and an earlier property cannot read a later one.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.User
import ai.moises.graphql.generated.type.UserSubscription
import ai.moises.graphql.generated.type.UserSubscriptionDetails

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object UserSubscriptionStatusQuerySelections {
  private val details: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "planCycle",
      type = GraphQLString.type,
    ).build(),
    CompiledField.Builder(
      name = "providerGateway",
      type = GraphQLString.type,
    ).build(),
    CompiledField.Builder(
      name = "providerName",
      type = GraphQLString.type,
    ).build()
  )

  private val subscription: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isPremium",
      type = GraphQLBoolean.type,
    ).build(),
    CompiledField.Builder(
      name = "isPro",
      type = GraphQLBoolean.type,
    ).build(),
    CompiledField.Builder(
      name = "details",
      type = UserSubscriptionDetails.type,
    ).selections(details).build()
  )

  /**
   * id is the only non-null field in the whole tree; user, subscription and details may each be
   * null.
   */
  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull(),
    ).build(),
    CompiledField.Builder(
      name = "subscription",
      type = UserSubscription.type,
    ).selections(subscription).build()
  )

  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type,
    ).selections(user).build()
  )

  /**
   * Same list as root.
   */
  val rootSelections: List<CompiledSelection> = root
}
