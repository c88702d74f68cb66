/*
 * Describes a mutation whose one field, addOperationsToTrack, takes operations and trackId from
 * variables of the same names.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object AddOperationToTrackMutationSelections {
  /**
   * The result type is a non-null list of non-null IDs, so an empty list is valid but a null list
   * or a null entry is not. There is no subselection because IDs are scalars.
   */
  private val __root = listOf(
    CompiledField.Builder(
      name = "addOperationsToTrack",
      type = GraphQLID.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "operations",
        value = CompiledVariable("operations")
      ).build(),
      CompiledArgument.Builder(
        name = "trackId",
        value = CompiledVariable("trackId")
      ).build()
    )).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
