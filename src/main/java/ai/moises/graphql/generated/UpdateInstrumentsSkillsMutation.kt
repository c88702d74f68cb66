/*
 * Defines an Apollo mutation that sends a list of UserInstrumentsInput values to updateUser and
 * reads back each stored instrument's skillLevel and instrumentId. The variables adapter writes
 * the list under the variable name instrumentsSkills. The document passes that variable as the
 * instruments field of userProperties. The reply is decoded into Data.updateUser.instruments.
 * Equality and hash code depend only on the input list.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.adapter.UpdateInstrumentsSkillsMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.UpdateInstrumentsSkillsMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.UpdateInstrumentsSkillsMutationSelections
import ai.moises.graphql.generated.type.Mutation
import ai.moises.graphql.generated.type.UserInstrumentsInput
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

class UpdateInstrumentsSkillsMutation(
  val instrumentsSkills: List<UserInstrumentsInput>
) : com.apollographql.apollo3.api.Mutation<UpdateInstrumentsSkillsMutation.Data> {

  data class Data(
    val updateUser: UpdateUser
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * The instruments list may be null as a whole, separately from any entry's null fields.
   */
  data class UpdateUser(
      val instruments: List<Instrument>?
    )

  /**
   * Both fields are nullable, so an entry can come back without a skill level or without an id.
   * Check each for null before use.
   */
  data class Instrument(
      val skillLevel: Int?,
      val instrumentId: String?
    )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateInstrumentsSkillsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateInstrumentsSkillsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Mutation.type).selections(UpdateInstrumentsSkillsMutationSelections.root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateInstrumentsSkillsMutation) return false

    // Compares lists in order and relies on each UserInstrumentsInput element's own equals.
    return instrumentsSkills == other.instrumentsSkills
  }

  override fun hashCode(): Int {
    return instrumentsSkills.hashCode()
  }

  override fun toString(): String =
      "UpdateInstrumentsSkillsMutation(instrumentsSkills=" + instrumentsSkills + ")"

  companion object {
    const val OPERATION_ID: String =
        "78f522446b47c0791ad2680e5fbb369e00d195dfa481e606a5337674598d7d05"

    /**
     * The variable's GraphQL type [UserInstrumentsInput!]! forbids a null list or null entries.
     * The selection asks for only skillLevel and instrumentId per entry, matching the Instrument
     * class.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateInstrumentsSkillsMutation(\$instrumentsSkills: [UserInstrumentsInput!]!) { updateUser(userProperties: { instruments: \$instrumentsSkills } ) { instruments { skillLevel instrumentId } } }"

    const val OPERATION_NAME: String = "UpdateInstrumentsSkillsMutation"
  }
}
