/*
 * Declares the loadJson query's root field, which passes the filePath operation variable as its
 * filePath argument.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.JSON
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

public object LoadJsonQuerySelections {
  /**
   * The result is a required JSON scalar, so no selections call follows and the value has no
   * sub-fields.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("loadJson", CompiledNotNullType(JSON.type)).arguments(listOf(
      CompiledArgument.Builder("filePath", CompiledVariable("filePath")).build()
    )).build()
  )
}
