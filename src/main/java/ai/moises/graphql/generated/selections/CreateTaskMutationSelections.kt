/*
 * Describes the createTask mutation as one non-null GUID scalar field, with its file and
 * operations arguments bound by name to operation variables.
 */
package ai.moises.graphql.generated.selections

import com.apollographql.apollo3.api.CompiledVariable

import ai.moises.graphql.generated.type.GUID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

public object CreateTaskMutationSelections {
  /**
   * A scalar result needs no sub-selections, so none are attached.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "createTask", type = GUID.type.notNull()).arguments(listOf(
        CompiledArgument("file", CompiledVariable("file")),
        CompiledArgument("operations", CompiledVariable("operations"))
      )).build()
  )
}
