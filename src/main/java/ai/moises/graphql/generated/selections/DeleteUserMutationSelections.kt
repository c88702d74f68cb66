/*
 * Describes the deleteUser mutation as one non-null Boolean field without sub-selections; its
 * description and reason arguments are each bound to the operation variable of the same name.
 */
package ai.moises.graphql.generated.selections

import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

public object DeleteUserMutationSelections {
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "deleteUser", type = GraphQLBoolean.type.notNull()).arguments(listOf(
        CompiledArgument("description", CompiledVariable("description")),
        CompiledArgument("reason", CompiledVariable("reason"))
      )).build()
  )
}
