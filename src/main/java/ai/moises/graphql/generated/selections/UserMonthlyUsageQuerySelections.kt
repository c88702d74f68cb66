/*
 * Describes the monthly-usage query as Apollo compiled selections. Root selects user, user selects
 * its non-null id and subscription, and subscription selects only currentMonthlyUsage, a nullable
 * integer.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLInt
import ai.moises.graphql.generated.type.User
import ai.moises.graphql.generated.type.UserSubscription

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

public object UserMonthlyUsageQuerySelections {
  /**
   * A single-field subset of what the details query selects under subscription.
   */
  private val __subscription: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "currentMonthlyUsage", type = GraphQLInt.type).build())

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "subscription", type = UserSubscription.type).selections(__subscription).build()
  )

  public val root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "user", type = User.type).selections(__user).build())
}
