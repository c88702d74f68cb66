/*
 * Defines a GraphQL query with no arguments that reads the current user's chord skill level
 * preference. The reply nests Data, then User, then Preferences, and every level can be null. The
 * response adapter fills these classes, while the fixed document, the empty variables and the
 * class-based equality follow the same pattern as the other query classes.
 */
package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.ChordSkillLevelQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.ChordSkillLevelQuerySelections
import ai.moises.graphql.generated.type.ChordSkillLevel
import ai.moises.ui.welcomenew.strings.StringConstants
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ChordSkillLevelQuery : com.apollographql.apollo3.api.Query<ChordSkillLevelQuery.Data> {
  /**
   * Any two instances of exactly this class are equal because the query has no fields.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == ChordSkillLevelQuery::class.java

  override fun hashCode(): Int = ChordSkillLevelQuery::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * No variables are declared, so nothing is serialized.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = ChordSkillLevelQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ai.moises.graphql.generated.type.Query.type
  )
  .selections(selections = ChordSkillLevelQuerySelections.root)
  .build()

  data class Data(
    val user: ChordSkillLevelQuery.User?
  ) : com.apollographql.apollo3.api.Query.Data {
    // The closing text is taken from a shared string constant
    override fun toString(): String = "Data(user=" + user + StringConstants.closeParen
  }

  /**
   * Preferences may be absent, so callers need safe calls at each level to reach chordSkillLevel.
   */
  data class User(
    val preferences: ChordSkillLevelQuery.Preferences?
  )

  data class Preferences(
    val chordSkillLevel: ChordSkillLevel?
  )

  companion object {
    const val OPERATION_ID: String = "5577fd96bfcad25482ac23f7d9381228fd169b2c3ea6b690629f632aaa76f6f1"

    val OPERATION_DOCUMENT: String
      get() = "query ChordSkillLevelQuery { user { preferences { chordSkillLevel } } }"

    const val OPERATION_NAME: String = "ChordSkillLevelQuery"
  }
}
