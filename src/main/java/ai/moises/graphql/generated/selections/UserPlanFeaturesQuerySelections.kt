/*
 * Describes the plan-features query as Apollo compiled selections. It reads only
 * user.subscription.planFeatures, returned as an untyped JSON value.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.JSON
import ai.moises.graphql.generated.type.User
import ai.moises.graphql.generated.type.UserSubscription

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

public object UserPlanFeaturesQuerySelections {
  private val __subscription: List<CompiledSelection> = listOf(CompiledField.Builder(name = "planFeatures", type = JSON.type).build())

  /**
   * Unlike the other user queries in this package, this one does not select id under user.
   */
  private val __user: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "subscription", type = UserSubscription.type).selections(__subscription).build())

  public val root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "user", type = User.type).selections(__user).build())
}
