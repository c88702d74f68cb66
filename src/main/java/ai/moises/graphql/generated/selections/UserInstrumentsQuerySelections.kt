/*
 * Describes the user-instruments query as Apollo compiled selections, three levels deep. Root
 * selects user, user selects its non-null id and a nullable instruments list, and each element of
 * that list contributes instrumentId and skillLevel.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLInt
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.User
import ai.moises.graphql.generated.type.UserInstruments

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object UserInstrumentsQuerySelections {
  /**
   * Per-element fields of the instruments list. Both are nullable, so an entry may carry an
   * instrument id without a skill level, or the reverse.
   */
  private val __instruments: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "instrumentId", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "skillLevel", type = GraphQLInt.type).build()
  )

  /**
   * Must follow __instruments, which it nests, and precede root.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "instruments", type = UserInstruments.type.list()).selections(__instruments).build()
  )

  public val root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "user", type = User.type).selections(__user).build())
}
