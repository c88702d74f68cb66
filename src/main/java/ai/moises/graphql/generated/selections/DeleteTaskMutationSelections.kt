/*
 * Describes the deleteTask mutation as one non-null Boolean field with no sub-selections, with its
 * id argument read from the operation's id variable when the request runs.
 */
package ai.moises.graphql.generated.selections

import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

public object DeleteTaskMutationSelections {
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "deleteTask", type = GraphQLBoolean.type.notNull()).arguments(listOf(CompiledArgument("id", CompiledVariable("id")))).build()
  )
}
