/*
 * Describes the updateTrack mutation. It passes data and a track identifier, then reads back the
 * non-null id and name of the UpdatedTrack result.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.UpdatedTrack
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object UpdateTrackMutationSelections {
  private val __updateTrack: List<CompiledSelection> = listOf(CompiledField.Builder(name = "id",
      type = GraphQLString.type.notNull()
  ).build(), CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build())

  /**
   * The schema argument is named id, but its value comes from the variable taskID, so callers must
   * supply taskID rather than id.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "updateTrack",
      type = UpdatedTrack.type.notNull()
  ).arguments(listOf(CompiledArgument("data", CompiledVariable("data")),
      CompiledArgument("id", CompiledVariable("taskID")))).selections(__updateTrack).build())
}
