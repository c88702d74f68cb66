/*
 * Defines an Apollo mutation that passes the goals list as userProperties.goals to updateUser and
 * reads back the goals the server reports. The variables adapter writes goals into the request.
 * The response adapter decodes the reply into Data.updateUser. equals and hashCode depend only on
 * the goals list, compared element by element in order.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.adapter.UpdateGoalsMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.UpdateGoalsMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.UpdateGoalsMutationSelections
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

class UpdateGoalsMutation(val goals: List<String>) :
    com.apollographql.apollo3.api.Mutation<UpdateGoalsMutation.Data> {

  data class Data(
    val updateUser: UpdateUser
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * goals is nullable here even though the input list is not, so readers of the result must handle
   * a null list.
   */
  data class UpdateUser(
      val goals: List<String>?
    )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateGoalsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateGoalsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Mutation.type).selections(UpdateGoalsMutationSelections.root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateGoalsMutation) return false

    return goals == other.goals
  }

  override fun hashCode(): Int {
    return goals.hashCode()
  }

  override fun toString(): String = "UpdateGoalsMutation(goals=" + goals + ")"

  companion object {
    const val OPERATION_ID: String =
        "136ace5c465a37f202c95deda31897f8184091c972810e86e0176cc2d7c88107"

    /**
     * [String!]! allows neither a null list nor null entries. An empty list still fits the
     * variable type.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateGoalsMutation(\$goals: [String!]!) { updateUser(userProperties: { goals: \$goals } ) { goals } }"

    const val OPERATION_NAME: String = "UpdateGoalsMutation"
  }
}
