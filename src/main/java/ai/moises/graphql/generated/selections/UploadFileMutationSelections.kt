/*
 * Describes the uploadFile mutation, which takes the input and type variables. It returns a
 * non-null FileOutput and reads back its signed URL, input, temporary location, name and provider.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.FileOutput
import ai.moises.graphql.generated.type.FileProvider
import ai.moises.graphql.generated.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object UploadFileMutationSelections {
  /**
   * Only signedUrl is nullable here; input, tempLocation, name and provider are all declared
   * non-null.
   */
  private val __uploadFile: List<CompiledSelection> = listOf(CompiledField.Builder(name = "signedUrl",
      type = GraphQLString.type
  ).build(), CompiledField.Builder(name = "input", type = GraphQLString.type.notNull()
  ).build(), CompiledField.Builder(name = "tempLocation", type = GraphQLString.type.notNull()
  ).build(), CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()
  ).build(), CompiledField.Builder(name = "provider", type = FileProvider.type.notNull()).build())

  /**
   * The argument input and the selected field input share a name but are separate: the argument is
   * sent and the field is read back.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(name = "uploadFile",
      type = FileOutput.type.notNull()
  ).arguments(listOf(CompiledArgument("input", CompiledVariable("input")),
      CompiledArgument("type", CompiledVariable("type")))).selections(__uploadFile).build())
}
