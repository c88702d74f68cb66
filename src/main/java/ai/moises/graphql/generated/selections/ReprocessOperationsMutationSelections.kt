/*
 * Declares the selection for the mutation that reprocesses operations: a
 * `reprocessOutdatedOperations` field returning a non-null Boolean with no sub-selections. Its
 * `ids` and `supportedOperations` arguments both come from same-named variables. The tree is
 * therefore built once, when the object initializes, and the same instance serves every call.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object ReprocessOperationsMutationSelections {
  private val __root: List<CompiledSelection>

  init {
    __root = listOf(
      CompiledField.Builder(
            name = "reprocessOutdatedOperations",
            type = GraphQLBoolean.type.notNull()
        
        )
        .arguments(listOf(
          CompiledArgument(
            name = "ids",
            value = CompiledVariable("ids")
          ),
          CompiledArgument(
            name = "supportedOperations",
            value = CompiledVariable("supportedOperations")
          )
        ))
        .build()
      )
  }

  public val reprocessOperationsSelections: List<CompiledSelection>
    get() = __root
}
