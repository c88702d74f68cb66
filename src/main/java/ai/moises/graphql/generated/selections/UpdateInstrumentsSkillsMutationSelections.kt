/*
 * Describes an updateUser mutation that sends instrument skills and reads back each instrument's
 * id and skill level. Nesting runs from __instruments through __updateUser to __root, and each
 * list is declared before the list that uses it.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.GraphQLInt
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.User
import ai.moises.graphql.generated.type.UserInstruments
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object UpdateInstrumentsSkillsMutationSelections {
  /**
   * Both fields lack notNull(), so a returned instrument may have a null skillLevel or
   * instrumentId.
   */
  private val __instruments: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "skillLevel",
        type = GraphQLInt.type,
      ).build(),
      CompiledField.Builder(
        name = "instrumentId",
        type = GraphQLString.type,
      ).build()
  )

  /**
   * instruments is a nullable list of nullable UserInstruments, each read through __instruments.
   */
  private val __updateUser: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "instruments",
        type = UserInstruments.type.list(),
      ).selections(__instruments).build()
  )

  /**
   * The userProperties key instruments is filled from the variable instrumentsSkills. The variable
   * name differs from the key, so callers must supply instrumentsSkills.
   */
  private val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "updateUser",
        type = User.type.notNull()
      ).arguments(listOf(
          CompiledArgument(
            name = "userProperties",
            value = mapOf<String, Any?>(
                "instruments" to CompiledVariable("instrumentsSkills")
            )
          )
      )).selections(__updateUser).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
