/*
 * Describes a mutation that calls markMessageAs with the messageIds, read and seen variables and
 * expects a non-null Boolean back, so no subfields are selected.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object UpdateNotificationMutationSelections {
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "markMessageAs",
      type = GraphQLBoolean.type.notNull()).arguments(listOf(CompiledArgument("messageIds",
      CompiledVariable("messageIds")), CompiledArgument("read",
      CompiledVariable("read")), CompiledArgument("seen",
      CompiledVariable("seen")))).build())
}
