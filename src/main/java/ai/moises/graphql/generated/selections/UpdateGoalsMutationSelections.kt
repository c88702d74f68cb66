/*
 * Describes an updateUser mutation that sends only goals and reads back the user's goals.
 * __updateUser is the returned selection and __root adds the userProperties argument.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.User
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object UpdateGoalsMutationSelections {
  /**
   * goals is a nullable list of nullable strings, because list() is used without notNull().
   */
  private val __updateUser: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "goals",
        type = GraphQLString.type.list(),
      ).build()
  )

  /**
   * The userProperties input object carries a single key, goals, filled from the variable goals.
   * No other user property is sent by this mutation.
   */
  private val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "updateUser",
        type = User.type.notNull()
      ).arguments(listOf(
          CompiledArgument(
            name = "userProperties",
            value = mapOf<String, Any?>(
                "goals" to CompiledVariable("goals")
            )
          )
      )).selections(__updateUser).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
