/*
 * Describes the getFlags query as a single JSON scalar field, nullable since no notNull is
 * applied, with context and flags arguments taken from same-named operation variables.
 */
package ai.moises.graphql.generated.selections

import com.apollographql.apollo3.api.CompiledVariable

import ai.moises.graphql.generated.type.JSON
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

public object FeatureFlagsQuerySelections {
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "getFlags", type = JSON.type).arguments(listOf(
        CompiledArgument("context", CompiledVariable("context")),
        CompiledArgument("flags", CompiledVariable("flags"))
      )).build()
  )
}
