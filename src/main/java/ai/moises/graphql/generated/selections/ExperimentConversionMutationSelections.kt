/*
 * Describes the experimentConversion mutation as one non-null Boolean field with no nested
 * selections and a single data argument bound to the operation variable named data.
 */
package ai.moises.graphql.generated.selections

import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import ai.moises.graphql.generated.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import kotlin.reflect.jvm.internal.impl.types.model.utd.ObPYvxvCUSCf

public object ExperimentConversionMutationSelections {
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "experimentConversion", type = GraphQLBoolean.type.notNull()).arguments(listOf(CompiledArgument("data", CompiledVariable("data")))).build()
  )
}
