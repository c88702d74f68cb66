/*
 * Describes a mutation that calls updateTrackMetadata with the key, trackId and value variables
 * and expects a non-null Boolean, so it selects no subfields.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object UpdateTrackMetadataMutationSelections {
  /**
   * Each argument name matches its variable name one to one.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "updateTrackMetadata",
      type = GraphQLBoolean.type.notNull()).arguments(listOf(CompiledArgument("key",
      CompiledVariable("key")), CompiledArgument("trackId", CompiledVariable("trackId")),
      CompiledArgument("value", CompiledVariable("value")))).build())
}
