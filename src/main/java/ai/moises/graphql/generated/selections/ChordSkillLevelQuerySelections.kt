/*
 * Describes for the Apollo runtime the field tree user → preferences → chordSkillLevel, with each
 * level's selection list attached to its parent field.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.ChordSkillLevel
import ai.moises.graphql.generated.type.User
import ai.moises.graphql.generated.type.UserPref
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

public object ChordSkillLevelQuerySelections {
  /**
   * Lists are declared innermost first because object properties initialize in order, so each
   * parent must come after the list it nests.
   */
  private val preferencesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "chordSkillLevel", type = ChordSkillLevel.type).build()
  )

  private val userSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "preferences", type = UserPref.type).selections(preferencesSelections).build()
  )

  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "user", type = User.type).selections(userSelections).build()
  )
}
