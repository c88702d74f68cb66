/*
 * Describes the user-goals query as Apollo compiled selections. Root selects user, and user
 * selects its non-null id and goals, a nullable list of strings.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.User

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object UserGoalsQuerySelections {
  /**
   * Nested by root below, so this list must stay declared first.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "goals", type = GraphQLString.type.list()).build()
  )

  public val root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "user", type = User.type).selections(__user).build())
}
