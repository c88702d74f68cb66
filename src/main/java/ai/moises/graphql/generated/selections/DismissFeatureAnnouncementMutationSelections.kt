/*
 * Describes a mutation whose only field is dismissAnnouncement, a non-null Boolean with no
 * sub-selections, taking its elements and id arguments from operation variables of the same names.
 */
package ai.moises.graphql.generated.selections

import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

public object DismissFeatureAnnouncementMutationSelections {
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "dismissAnnouncement", type = GraphQLBoolean.type.notNull()).arguments(listOf(
        CompiledArgument("elements", CompiledVariable("elements")),
        CompiledArgument("id", CompiledVariable("id"))
      )).build()
  )
}
