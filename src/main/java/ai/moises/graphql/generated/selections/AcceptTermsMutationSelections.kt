/*
 * Describes a mutation that selects only acceptTerms, a non-null Boolean with no arguments, so a
 * null in that position does not fit this shape.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object AcceptTermsMutationSelections {
  private val __root = listOf(
    CompiledField.Builder(
      name = "acceptTerms",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
