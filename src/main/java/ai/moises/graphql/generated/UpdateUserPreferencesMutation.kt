/*
 * Describes a GraphQL mutation that sends a UserPrefInput as the preferences of an updateUser call
 * and reads back the user's communication settings. The document wraps $preferences inside a
 * userProperties object, so callers supply only the preferences part. The reply is modelled as a
 * chain of nested classes: Data, UpdateUser, Preferences, Communication, and then Activity and
 * Updates, with one class per level of the selection set. Every level below Data is nullable.
 * Activity and Updates each carry nullable push and email flags. adapter turns the reply into this
 * chain, and serializeVariables writes the single variable.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import Z3.bQ.XEszZnGt
import ai.moises.graphql.generated.adapter.UpdateUserPreferencesMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.UpdateUserPreferencesMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.UpdateUserPreferencesMutationSelections
import ai.moises.graphql.generated.selections.constants.tEgSyj
import ai.moises.graphql.generated.type.Mutation
import ai.moises.graphql.generated.type.UserPrefInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.OVP.ROmvoSnRAT
import kotlin.reflect.jvm.internal.impl.types.model.utd.ObPYvxvCUSCf

/**
 * The one non-null input. It alone defines equality and hashing for the mutation.
 */
class UpdateUserPreferencesMutation(
  val preferences: UserPrefInput,
) : com.apollographql.apollo3.api.Mutation<UpdateUserPreferencesMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the preferences variable through the generated variables adapter's writeVariables entry
   * point.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = UpdateUserPreferencesMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters,
      this)

  // Root "data" field of the Mutation type with this operation's selections
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Mutation.type).selections(UpdateUserPreferencesMutationSelections.__root).build()

  override fun adapter(): Adapter<Data> =
      UpdateUserPreferencesMutation_ResponseAdapter.Data.obj()

  /**
   * updateUser is non-null, while every field beneath it may be null. Callers must therefore
   * null-check from preferences downward.
   */
  class Data(val updateUser: UpdateUser) : com.apollographql.apollo3.api.Mutation.Data {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updateUser != other.updateUser) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      return updateUser.hashCode()
    }

    override fun toString(): kotlin.String {
      // Builds the text from a prefix constant, the updateUser value and a closing parenthesis.
      return StringBuilder(tEgSyj.GEKgIFbO).append(updateUser).append(")").toString()
    }
  }

  class UpdateUser(
    val preferences: Preferences?,
  ) {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is UpdateUser) return false
      if (preferences != other.preferences) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      // A null preferences hashes to 0. Any two UpdateUser values with null preferences are equal
      // and share that hash.
      return preferences?.hashCode() ?: 0
    }

    override fun toString(): kotlin.String {
      return "UpdateUser(preferences=" + preferences + ROmvoSnRAT.QADeybrIr
    }
  }

  class Preferences(
    val communication: Communication?,
  ) {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Preferences) return false
      if (communication != other.communication) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      // Same null-to-0 rule as UpdateUser, applied to communication.
      return communication?.hashCode() ?: 0
    }

    override fun toString(): kotlin.String {
      return StringBuilder(XEszZnGt.cIouAYjgqMc).append(communication)
          .append(ObPYvxvCUSCf.eJymF).toString()
    }
  }

  /**
   * Groups the two notification categories that the document selects, activity and updates. Either
   * may be null independently.
   */
  class Communication(
    val activity: Activity?,
    val updates: Updates?,
  ) {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Communication) return false
      if (activity != other.activity) return false
      if (updates != other.updates) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      // A missing category contributes 0. With activity null and updates hashing to h, the result
      // is 31 × 0 + h = h.
      var result = activity?.hashCode() ?: 0
      result = 31 * result + (updates?.hashCode() ?: 0)
      return result
    }

    override fun toString(): kotlin.String {
      return "Communication(activity=$activity, updates=$updates)"
    }
  }

  /**
   * Each flag is tri-state: true, false, or null when the reply carries no value.
   */
  class Activity(
    val push: Boolean?,
    val email: Boolean?,
  ) {

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Activity) return false
      if (push != other.push) return false
      if (email != other.email) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      // On the JVM, Boolean hashes to 1231 for true and 1237 for false. So push = true and email =
      // null give 31 × 1231 + 0 = 38161.
      var result = push?.hashCode() ?: 0
      result = 31 * result + (email?.hashCode() ?: 0)
      return result
    }

    override fun toString(): kotlin.String {
      return "Activity(push=$push, email=$email)"
    }
  }

  class Updates(
    val push: Boolean?,
    val email: Boolean?,
  ) {

    /**
     * Compares push, then email, with null equal only to null.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Updates) return false
      if (push != other.push) return false
      if (email != other.email) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = push?.hashCode() ?: 0
      result = 31 * result + (email?.hashCode() ?: 0)
      return result
    }

    override fun toString(): kotlin.String {
      return "Updates(push=$push, email=$email)"
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "77b014e620c937c4dee4520b2b69c319eb16991972b41f24ae63b1b733915e6a"

    /**
     * The literal object { preferences: $preferences } is built inside the query text, so
     * userProperties carries only preferences. The selection set mirrors the nested Kotlin classes
     * level by level.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateUserPreferences(${'$'}preferences: UserPrefInput!) { updateUser(userProperties: { preferences: ${'$'}preferences } ) { preferences { communication { activity { push email } updates { push email } } } } }"

    const val OPERATION_NAME: String = "UpdateUserPreferences"
  }

  /**
   * Equality rests entirely on UserPrefInput's own equals.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is UpdateUserPreferencesMutation) return false
    if (preferences != other.preferences) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    return preferences.hashCode()
  }

  override fun toString(): kotlin.String {
    return "UpdateUserPreferencesMutation(preferences=$preferences)"
  }
}
