/*
 * Describes a query with no arguments that reads the user field's id and the availableCredits of
 * that user's subscription.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLInt
import ai.moises.graphql.generated.type.User
import ai.moises.graphql.generated.type.UserSubscription
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object UserAvailableCreditsQuerySelections {
  /**
   * availableCredits is a nullable Int, so a subscription may come back without a credit count.
   */
  private val __subscription: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "availableCredits",
      type = GraphQLInt.type
  ).build())

  private val __user: List<CompiledSelection> = listOf(CompiledField.Builder(name = "id",
      type = GraphQLID.type.notNull()
  ).build(), CompiledField.Builder(name = "subscription", type =
      UserSubscription.type).selections(__subscription).build())

  /**
   * user is nullable, and so are subscription and availableCredits, so the credit count can be
   * missing at any of three levels; only id is non-null once a user is present.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "user",
      type = User.type
  ).selections(__user).build())
}
